/*
 * Declares the Retrofit calls for the signed-in user's profile: reading and updating it, the
 * avatar, statistics, logout and account removal.
 */
package pl.pritalia.network.api

import java.io.File
import kotlin.Unit
import pl.pritalia.data.model.profile.ProfileResponse
import pl.pritalia.data.model.profile.UpdateProfileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {
    @GET("/api/user-profile")
    suspend fun getUserProfile(): ProfileResponse

    /**
     * Most calls here return Response<Unit>, exposing only the status and not parsing a body.
     */
    @POST("/api/security/logout")
    suspend fun logOut(): Response<Unit>

    /**
     * The File object itself is the body, so its encoding depends on the configured converter
     * rather than on a multipart upload.
     */
    @POST("/api/user-profile/")
    suspend fun updateProfileAvatar(@Body file: File): Response<Unit>

    @GET("/api/user/statistics")
    suspend fun getUserStatistics(): Response<Unit>

    @POST("/api/user/remove")
    suspend fun removeUser(): Response<Unit>

    @POST("/api/user-profile/update")
    suspend fun updateProfile(@Body updateProfileRequest: UpdateProfileRequest): Response<Unit>
}
