package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

/** This file shows one part of the object ApiRequestHandler, the part with the announcement
    and favourite list requests. The other members used here, declared in other parts:
        private fun getUrl(): String
        private fun getSecurePrefs(): SecurePreferences
        suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String, sentHeaderParameters: List<NameValuePair>, sentBodyParameters: List<NameValuePair>): ApiResult
        suspend fun announcementList(requestTag: String, urlParts: Array<String>, bodyParamsList: List<NameValuePair>, headerList: List<NameValuePair>, cacheResponse: Boolean): ApiResult
        private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
        private fun getResponseResult(jsonObject: JSONObject): JSONObject
        private fun getResponseState(jsonObject: JSONObject): Int
        private fun containsJSONObject(response: String): Boolean */
object ApiRequestHandler : CoroutineScope {

	@Synchronized
	suspend fun announcementListForCategory(categoryId: Long, pageNumber: Int, pageLimit: Int): ApiResult {
		getSecurePrefs().getLong("alias_user_id", -1L)
		val paramsList = mutableListOf<NameValuePair>()
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.category(), categoryId))
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), pageLimit))
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), pageNumber))
		val requestTag = "announcementListForCategoryTAG"
		val headerList = getPreparedHeaderList(requestTag)
		headerList.forEach {
			Log.d(requestTag, "[header] ${it.name} -> ${it.value}")
		}
		// cacheResponse is false, so this list is never cached.
		return announcementList(
			requestTag, arrayOf(
				getUrl(),
				SecretKeyProvider.API.Url.announcement(),
				File.separator
			), paramsList, headerList, false
		)
	}

	@Synchronized
	suspend fun favouriteList(type: CategoryType, pageNumber: Int, pageLimit: Int): ApiResult {
		try {
			// Every type other than PRODUCT is handled as an announcement, here and in the URL and
			// item parsing.
			val requestTag = if (type == CategoryType.PRODUCT) "productFavouriteListTAG" else "announcementFavouriteListTAG"
			// -1 when no user id is stored; each parsed item receives this value.
			val currentUserId = getSecurePrefs().getLong("alias_user_id", -1L)
			val paramsList = mutableListOf<NameValuePair>()
			paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), pageLimit))
			paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), pageNumber))
			val headerList = getPreparedHeaderList(requestTag)
			val urlParts = arrayOf(
				getUrl(),
				if (type == CategoryType.PRODUCT)
					SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement(),
				File.separator,
				SecretKeyProvider.API.Endpoint.favorite()
			)
			val response = Lightning.get(
				requestTag, urlParts, headerList, paramsList, false, 20
			)
			Flog.a(requestTag, "code -> ${response.code}")
			// An empty or non-JSON body has nothing to parse, so it is logged with the joined URL
			// and returned as a failure with ErrorCode(null).
			if (Base.isNull(response.response) || !containsJSONObject(response.response)) {
				mosquitoLogEntry(urlParts.joinToString(""), response.code, requestTag, response.response, headerList, paramsList)
				return ApiResult(false, ErrorCode(null))
			}
			val jsonObject = JSONObject(response.response)
			// Only state 1 counts as success; any other state is logged and the parsed body is
			// passed to ErrorCode.
			if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
				val resObj = getResponseResult(jsonObject)
				val arrayList = arrayListOf<ProductOffer>()
				val announcementList = arrayListOf<AnnouncementItem>()
				val favouritesJsonArray: JSONArray? = Jason.getJSONArray(resObj, SecretKeyProvider.API.Fields.items())
				// A missing items array still gives a successful result, with an empty list.
				if (favouritesJsonArray != null) {
					Flog.a(requestTag, "favouritesJsonArray -> ${favouritesJsonArray.length()}")
					// org.json throws on an element that is not an object, so one bad entry sends
					// the whole call to the catch below and fails the list.
					for (i: Int in 0 until favouritesJsonArray.length()) {
						val item: JSONObject? = favouritesJsonArray.getJSONObject(i)
						if (item != null) {
							if (type == CategoryType.PRODUCT) {
								arrayList.add(ProductOffer(currentUserId, item))
							} else {
								announcementList += AnnouncementItem(currentUserId, item)
							}
						}
					}
				}
				// The payload is an ArrayList of ProductOffer for PRODUCT and of AnnouncementItem
				// otherwise, so callers must read it by the same type.
				return ApiResult(
					true, if (type == CategoryType.PRODUCT)
					{ arrayList } else { announcementList }
				)
			} else {
				mosquitoLogEntry(urlParts.joinToString(""), response.code, requestTag, response.response, headerList, paramsList)
				return ApiResult(false, ErrorCode(jsonObject))
			}
		} catch (e: Exception) {
			Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
			e.printStackTrace()
			return ApiResult(false, ErrorCode(null))
		}
	}

}
