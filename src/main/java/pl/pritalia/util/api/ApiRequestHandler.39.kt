package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import kotlinx.coroutines.CoroutineScope
import org.apache.http.NameValuePair
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import java.io.File

/**
 * Both calls below return an ApiResult and do not throw: every Exception is caught and turned into
 * a failed ApiResult.
 */
object ApiRequestHandler : CoroutineScope {

    /**
     * Fetches all provinces. It succeeds only when the body is a JSON object whose state is 1 and
     * which holds a result array.
     */
    @Synchronized
    suspend fun locationProvinceList(): ApiResult {
        val TAG = "locationProvinceListTAG"

        try {

            val bodyList = mutableListOf<NameValuePair>()
            val headerList = getPreparedHeaderList(TAG)
            // The pieces are joined with joinToString("") and no delimiter, so the trailing
            // File.separator has to be one of the pieces.
            val requestURL = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.province(),
                File.separator
            )

            val response = Lightning.get(TAG, requestURL, headerList, bodyList, false, 20)

            Flog.a(TAG, "code -> ${response.code}")
            Flog.a(TAG, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }
            // Checked before calling the JSONObject constructor, so that a body that is not JSON
            // is logged and returned as a failure instead of being thrown.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(response.response)
            // Only a state of exactly 1 counts as success. Any other value yields an ErrorCode
            // built from the parsed body, so server error details are kept.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray: JSONArray? =
                Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            // A missing result array is a failure, but an empty array is not: it leads to a
            // successful result with an empty list.
            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationProvinceList = mutableListOf<LocationProvince>()

            locationSuggestionJsonArray?.let {
                Flog.a(
                    TAG,
                    "locationSuggestionJsonArray -> ${locationSuggestionJsonArray.length()}"
                )
                // getJSONObject throws JSONException for an element that is not an object. The
                // catch below then fails the whole call instead of skipping that element.
                for (i in 0 until it.length()) {
                    val locationJsonObject = it.getJSONObject(i)
                    locationJsonObject?.let {

                        Flog.a(TAG, "locationJsonObject -> $locationJsonObject")
                        val locationProvince = LocationProvince(it)
                        locationProvinceList += locationProvince
                    }
                }
            }

            for (location in locationProvinceList) {
                Flog.a(TAG, "LocationItem -> $location")
            }

            return ApiResult(true, locationProvinceList)
        } catch (e: Exception) {
            // Exceptions go only to Flog. Only the explicit failure branches above write a
            // mosquitoLogEntry with the request details.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun locationCityList(provinceId: Long): ApiResult {
        val TAG = "locationCityListTAG"

        try {

            val bodyList = mutableListOf<NameValuePair>()
            val headerList = getPreparedHeaderList(TAG)
            // The provinceId becomes the last path segment, so provinceId 5 gives publicMain +
            // city + separator + "5".
            val requestURL = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.city(),
                File.separator,
                provinceId.toString()
            )

            val response = Lightning.get(TAG, requestURL, headerList, bodyList, false, 20)

            Flog.a(TAG, "provinceId -> $provinceId")
            Flog.a(TAG, "code -> ${response.code}")
            Flog.a(TAG, "response -> ${response.response}")
            Flog.a(TAG, "url -> ${response.url}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(response.response)
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray: JSONArray? =
                Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            // The result is later deduplicated by id and then by name, keeping the first
            // occurrence each time. For example, (1,A),(1,B),(2,A) becomes (1,A),(2,A) and then
            // (1,A).
            val locationCityList = mutableListOf<LocationCity>()

            locationSuggestionJsonArray?.let {
                Flog.a(
                    TAG,
                    "locationSuggestionJsonArray -> ${locationSuggestionJsonArray.length()}"
                )
                for (i in 0 until it.length()) {
                    val locationJsonObject = it.getJSONObject(i)
                    locationJsonObject?.let {
                        val locationCity = LocationCity(it)
                        locationCityList += locationCity
                    }
                }
            }

            // Drops cities repeated by id, then by name
            return ApiResult(true, locationCityList.distinctBy { it.id }.distinctBy { it.name })
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
