/*
 * Declares the Retrofit calls for app-wide data: the minimum supported app version, static pages,
 * FAQ, location search, system-request topics and messages, and the forbidden-words list.
 */
package pl.pritalia.network.api

import kotlin.Unit
import pl.pritalia.data.model.common.SystemMessageRequest
import pl.pritalia.data.model.product.city.CityResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CommonApi {
    /**
     * The body is parsed straight into an Int, so the converter must accept a bare number.
     */
    @GET("/v2/public-api/minimal-compatibility-version")
    suspend fun getMinSupportedVersion(): Int

    /**
     * Several calls here return Response<Unit>, which discards the body and exposes only the
     * status and headers.
     */
    @GET("/api/public/static-page/{type}")
    suspend fun getStaticPage(@Path("type") type: String): Response<Unit>

    @GET("/api/public/faq")
    suspend fun getFaq(): Response<Unit>

    /**
     * The search term goes into the path, where Retrofit URL-encodes it.
     */
    @GET("/api/location/search/{searchTerm}")
    suspend fun getLocationBySearchTerm(@Path("searchTerm") searchTerm: String): CityResponse

    @POST("/api/system-request/topic/")
    suspend fun getSystemRequestTopicList(): Response<Unit>

    @POST("/api/system-request")
    suspend fun sendSystemRequestMessage(@Body request: SystemMessageRequest): Response<Unit>

    @GET("/v2/user-api/forbidden-words")
    suspend fun getForbiddenWords(): List<String>
}
