package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import kotlinx.coroutines.CoroutineScope
import org.apache.http.NameValuePair
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.LocationItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import java.io.File

object ApiRequestHandler : CoroutineScope {
    @Synchronized
    suspend fun bannerRegisterClick(id: Long): ApiResult {
        return try {
            val requestTag = "bannerRegisterClickTAG"
            val nameValuePairList = getPreparedHeaderList(requestTag)
            // Each separator is its own element because the logged URL is these parts joined with
            // no delimiter. Moving or dropping one would merge segments.
            val urlParts = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.advertisement(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.click(),
                    File.separator,
                    id.toString())
            val lightningResponse = Lightning.post(requestTag, urlParts, nameValuePairList, null, null, ignoreSSL = false,
                    duration = 20)

            Flog.a(requestTag, "code -> " + lightningResponse.code)
            Flog.a(requestTag, "response -> " + lightningResponse.response)

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(null))
            }

            // Checks the body before parsing, so a non-JSON reply goes through mosquitoLogEntry
            // with the full request. Without it, JSONObject would throw, and the catch block
            // records only the exception message.
            if (!containsJSONObject(lightningResponse.response!!)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)

            // Only a response state of exactly 1 counts as success. The parsed body goes into
            // ErrorCode so the caller can read the server's error. The earlier exits have no
            // parsed body and pass null.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val resultObj = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(resultObj)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            // Success means the returned banner was parsed and stored. The ApiResult carries no
            // payload, so callers read the banner from the database.
            val bannerItem = PlatformBannerAd(resultObj!!)

            DBAdapter.insertBannerList(listOf(bannerItem))

            ApiResult(true, null)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun locationSearchSuggestion(searchTerm: String): ApiResult {
        return try {
            val get = ArrayList<NameValuePair>()
            val requestTag = "locationSearchSuggestionTAG"
            val nameValuePairList = getPreparedHeaderList(requestTag)

            val escapedQuery = searchTerm

            // The base here is publicMain(), not getUrl() as in bannerRegisterClick, so the two
            // requests can point at different hosts.
            val urlParts = arrayOf(
                    SecretKeyProvider.API.Url.publicMain(),
                    SecretKeyProvider.API.Url.location(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.search(),
                    File.separator,
                    escapedQuery)
            val lightningResponse = Lightning.get(requestTag, urlParts, nameValuePairList, get, ignoreSSL = false, duration = 20)

            Flog.a(requestTag, "code -> " + lightningResponse.code)
            Flog.a(requestTag, "response -> " + lightningResponse.response)

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(lightningResponse.response!!)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray = Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val itemList = ArrayList<LocationItem?>()
            
            if (locationSuggestionJsonArray != null) {
                Flog.a(requestTag, "locationSuggestionJsonArray -> " + locationSuggestionJsonArray.length())
                (0 until locationSuggestionJsonArray.length()).forEach { i ->
                    val itemJsonObject = locationSuggestionJsonArray.getJSONObject(i)

                    if (itemJsonObject != null)
                        itemList.add(LocationItem(-1, null, itemJsonObject))
                }
            }

            itemList.forEach { Flog.a(requestTag, "LocationItem -> " + it) }

            // An empty result array still counts as success and returns an empty list.
            ApiResult(true, itemList)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

}
