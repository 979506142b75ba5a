/*
 * Retrofit endpoint that fetches one user's profile by numeric id under the public API paths.
 */
package pl.pritalia.network.publicApi

import pl.pritalia.data.model.profile.ProfileResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicProfileApi {
    @GET("/public-api/user-profile-inpost/{id}")
    suspend fun getUserProfile(
        @Path(value = "id") userId: Long
    ): ProfileResponse
}
