/*
 * Exposes location, static page, FAQ, contact, password and announcement requests as suspending
 * functions that each return an ApiResponse. Every function hands the shared Json instance and one
 * Retrofit call to apiCall. Province lists, cities per province and announcement details go
 * through PublicCommonApi, and the rest go through CommonApi. Where an endpoint's reply is read
 * through its result field, only that field reaches apiCall.
 */
package pl.pritalia.datasource.common

import javax.inject.Inject
import kotlinx.serialization.json.Json
import pl.pritalia.datasource.util.apiCall
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.common.location.ChangePasswordNetwork
import pl.pritalia.model.common.location.CityNetwork
import pl.pritalia.model.common.location.FaqNetwork
import pl.pritalia.model.common.location.ProvinceNetwork
import pl.pritalia.model.common.location.announcement.AnnouncementDetailsNetwork
import pl.pritalia.model.common.location.contact.ContactFormNetwork
import pl.pritalia.model.common.location.contact.ContactTopicNetwork
import pl.pritalia.model.common.location.staticPage.StaticPageNetwork
import pl.pritalia.model.common.location.staticPage.StaticPageTypeNetwork
import pl.pritalia.retrofit.common.CommonApi
import pl.pritalia.retrofit.common.PublicCommonApi

class CommonDataSource @Inject constructor(
    private val api: CommonApi,
    private val publicApi: PublicCommonApi,
    private val json: Json
) {
    suspend fun getProvinceList(): ApiResponse<List<ProvinceNetwork>> =
        apiCall(json) { publicApi.getProvinceList().result }

    suspend fun getCitiesForProvince(provinceId: Int): ApiResponse<List<CityNetwork>> =
        apiCall(json) { publicApi.getCitiesForProvince(provinceId).result }

    suspend fun getAllCities(): ApiResponse<List<CityNetwork>> =
        apiCall(json) { api.getAllCities().result }

    /**
     * The type goes to the endpoint as its typeName value.
     */
    suspend fun getStaticPage(type: StaticPageTypeNetwork): ApiResponse<StaticPageNetwork> =
        apiCall(json) { api.getStaticPage(type.typeName).result }

    suspend fun getFaq(): ApiResponse<List<FaqNetwork>> = apiCall(json) { api.getFaq().result }

    suspend fun getContactTopicList(): ApiResponse<List<ContactTopicNetwork>> =
        apiCall(json) { api.getContactTopicList().result }

    /**
     * The topic id and message are packed into one ContactFormNetwork body, and the reply is not
     * unwrapped, which gives ApiResponse of Unit.
     */
    suspend fun sendContactForm(topicId: Int, message: String): ApiResponse<Unit> =
        apiCall(json) { api.sendContactForm(ContactFormNetwork(topicId, message)) }

    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResponse<Unit> =
        apiCall(json) { api.changePassword(ChangePasswordNetwork(oldPassword, newPassword)) }

    /**
     * Unlike the list calls above, the endpoint's reply is used as it is, with no result field
     * taken.
     */
    suspend fun getForbiddenWords(): ApiResponse<List<String>> = apiCall(json) { api.getForbiddenWords() }

    /**
     * Read through publicApi, and the reply reaches apiCall without unwrapping.
     */
    suspend fun getAnnouncementDetails(id: Int): ApiResponse<AnnouncementDetailsNetwork> =
        apiCall(json) { publicApi.getAnnouncementDetails(id) }
}
