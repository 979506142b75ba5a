/*
 * Declares Retrofit endpoints for FAQ, static pages, contact topics and the contact form, cities,
 * forbidden words and password change. Retrofit builds the implementation from these annotations,
 * and CommonModule creates it from the default, unqualified Retrofit instance. Some results arrive
 * inside ResponseWrapper, others as bare bodies.
 */
package pl.pritalia.retrofit.common

import pl.pritalia.model.common.ResponseWrapper
import pl.pritalia.model.common.location.ChangePasswordNetwork
import pl.pritalia.model.common.location.CityListNetwork
import pl.pritalia.model.common.location.FaqNetwork
import pl.pritalia.model.common.location.contact.ContactFormNetwork
import pl.pritalia.model.common.location.contact.ContactTopicNetwork
import pl.pritalia.model.common.location.staticPage.StaticPageNetwork
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CommonApi {

    @GET("/api/public/faq")
    suspend fun getFaq(): ResponseWrapper<List<FaqNetwork>>

    @GET("/api/public/static-page/{type}")
    suspend fun getStaticPage(
        @Path("type") type: String,
    ): ResponseWrapper<StaticPageNetwork>

    @GET("/public-api/system-request/topic")
    suspend fun getContactTopicList(): ResponseWrapper<List<ContactTopicNetwork>>

    /**
     * Returning Response lets callers read the status code, and a non-2xx reply is not thrown.
     */
    @POST("/public-api/system-request")
    suspend fun sendContactForm(
        @Body request: ContactFormNetwork,
    ): Response<Unit>

    @GET("/api/city")
    suspend fun getAllCities(): CityListNetwork

    @GET("/v2/user-api/forbidden-words")
    suspend fun getForbiddenWords(): List<String>

    /**
     * With no declared result, a non-2xx status surfaces as an HttpException from this suspend
     * call.
     */
    @POST("/v2/user-api/user/change-password")
    suspend fun changePassword(@Body request: ChangePasswordNetwork)
}
