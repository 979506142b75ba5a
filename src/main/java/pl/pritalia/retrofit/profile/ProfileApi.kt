/*
 * Declares the suspend HTTP calls for the signed-in user's profile: counters, details, account
 * data and statistics, a profile update, logout, account deletion, and paged lists of owned offers
 * and announcements. Retrofit builds the implementation from these annotations. Calls that return
 * a model type throw when the status is not successful. Calls that return Response<Unit> hand the
 * status to the caller instead.
 */
package pl.pritalia.retrofit.profile

import pl.pritalia.model.common.location.AnnouncementNetwork
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.profile.AccountNetwork
import pl.pritalia.model.profile.CountersNetwork
import pl.pritalia.model.profile.OffersWrapper
import pl.pritalia.model.profile.ProfileNetwork
import pl.pritalia.model.profile.StatisticsNetwork
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileApi {

    @GET("/v2/user-api/user/counters")
    suspend fun getProfileCounters(): CountersNetwork

    @GET("/v2/user-api/user-profile")
    suspend fun getProfileDetails(): ProfileNetwork

    /**
     * Response<Unit> means no body is decoded, so callers judge the result by its status code
     * alone.
     */
    @POST("/api/security/logout")
    suspend fun logOut(): Response<Unit>

    /**
     * Sends the whole profile as the request body and returns the profile the server replies with.
     */
    @PUT("/v2/user-api/user-profile")
    suspend fun updateProfile(
        @Body profile: ProfileNetwork,
    ): ProfileNetwork

    /**
     * The paged lists share one query shape: a type filter, a page number, and the page size sent
     * as "limit".
     */
    @GET("/v2/user-api/product-offer/owned-bought-offers-list")
    suspend fun getBoughtOffers(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): OffersWrapper<SimpleProductNetwork>

    @GET("/api/user-profile-inpost")
    suspend fun getAccountDetailsNetwork(): AccountNetwork

    @GET("/v2/user-api/product-offer/owned-published-offers-list")
    suspend fun getPublishedOffers(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): OffersWrapper<SimpleProductNetwork>

    @GET("/v2/user-api/announcement/owned-announcements-list")
    suspend fun getAnnouncements(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): OffersWrapper<AnnouncementNetwork>

    /**
     * Unlike the other lists, sold offers take only paging and no type filter.
     */
    @GET("/v2/user-api/product-offer/owned-sold-offers-list")
    suspend fun getSoldOffers(
        @Query("page") page: Int,
        @Query("limit") size: Int,
    ): OffersWrapper<SimpleProductNetwork>

    @GET("/v2/user-api/user/statistics")
    suspend fun getAccountStatistics(): StatisticsNetwork

    @DELETE("/v2/user-api/user/account")
    suspend fun deleteAccount(): Response<Unit>
}
