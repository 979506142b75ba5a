package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import org.apache.http.NameValuePair
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import java.io.File
import kotlinx.coroutines.CoroutineScope

// Category-list requests: fetch the announcement and product offer categories,
// log the exchange, parse the JSON answer and store the categories in the database.
object ApiRequestHandler : CoroutineScope {

    /**
     * Fetches announcement categories and stores them under CategoryType.ANNOUNCEMENT. Returns
     * success only after the insert; every exception gives failure with ErrorCode(null).
     */
    @Synchronized suspend fun announcementCategoryList(): ApiResult {
        val requestTAG = "announcementCategoryListTAG"
        try {
            val requestBodyList: MutableList<NameValuePair> = ArrayList()
            val requestHeaderList: List<NameValuePair> = getPreparedHeaderList(requestTAG)
            val url = url
            // The base, the category path and File.separator are joined in order into the request
            // URL; joinToString("") rebuilds the same string for logging.
            val urlParts: Array<String> = arrayOf(url!!, SecretKeyProvider.API.Url.announcementCategory(), File.separator)
            val urlResponse = Lightning.get(requestTAG, urlParts, requestHeaderList, requestBodyList, false, 20)
            // A missing code throws here and ends in the catch below, so the call fails before any
            // parsing.
            val code = urlResponse.code!!
            val response = urlResponse.response

            var responsePrepared = false

            Flog.a(requestTAG, "code -> $code")
            Flog.a(requestTAG, "response -> $response")

            if (Base.isNull(response)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                // Failures return early only while a user is logged in and the code is not 401.
                // Otherwise the steps go on, and a missing or non-JSON body ends in the catch
                // below.
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            var responseJSON: JSONObject? = null
            var resultJsonArray: JSONArray? = null

            run {
                // Checked before JSONObject(response), which throws on text that is not a JSON
                // object.
                responsePrepared = containsJSONObject(response)
            }

            if (!responsePrepared) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            // response obj
            run {
                responseJSON = JSONObject(response)
            }

            // response obj from server prepared verification
            if (Base.isNull(responseJSON) || getResponseState(responseJSON!!) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(responseJSON))
                }
            }
            resultJsonArray = getResponseResultArray(responseJSON!!)
            if (Base.isNull(resultJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(responseJSON))
                }
            }

            val list: MutableList<CategoryItem> = ArrayList()

            Flog.a(requestTAG, "resultJsonArray?.length() -> " + resultJsonArray?.length() + "\n")
            // A null array gives zero iterations, so an empty list is inserted.
            for (i in 0 until (resultJsonArray?.length() ?: 0)) {
                // JSONArray.getJSONObject throws on an entry that is not an object, which ends in
                // the catch.
                val jsonObject = resultJsonArray?.getJSONObject(i) ?: continue
                val item = CategoryItem(jsonObject)
                list.add(item)
            }
            Flog.a(requestTAG, "list -> " + list.size)
            DBAdapter.insertCategoryList(CategoryType.ANNOUNCEMENT, list)
            // Reads the stored count back after the insert, as a log check.
            Flog.a(requestTAG, "get -> " + DBAdapter.getAnnouncementCategoryEntriesCount())

            return ApiResult(true, null)

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

    /**
     * Same flow for product categories, but every failure returns at once whatever the login
     * state. The base comes from publicMain() instead of url.
     */
    @Synchronized suspend fun productOfferCategoryList(): ApiResult {
        val requestTAG = "productOfferCategoryListTAG"
        try {
            val requestBodyList: MutableList<NameValuePair> = ArrayList()
            val requestHeaderList: List<NameValuePair> = getPreparedHeaderList(requestTAG)
            val urlParts: Array<String> = arrayOf(SecretKeyProvider.API.Url.publicMain(), SecretKeyProvider.API.Url.productCategory(), File.separator)
            val urlResponse = Lightning.get(requestTAG, urlParts, requestHeaderList, requestBodyList, false, 20)
            // Logged after the request, so this line is skipped if Lightning.get throws.
            Log.d(requestTAG, "urlParts -> " + urlParts.joinToString(""))
            val code = urlResponse.code!!
            val response = urlResponse.response
            Flog.a(requestTAG, "code -> $code")
            var responsePrepared = false

            if (Base.isNull(response)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(null))
            }

            var responseJSON: JSONObject? = null
            var resultJsonArray: JSONArray? = null

            run {
                responsePrepared = containsJSONObject(response)
            }

            if (!responsePrepared) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(null))
            }

            // response obj
            run {
                responseJSON = JSONObject(response)
            }

            // response obj from server prepared verification
            if (Base.isNull(responseJSON) || getResponseState(responseJSON!!) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(responseJSON))
            }
            resultJsonArray = getResponseResultArray(responseJSON!!)
            if (Base.isNull(resultJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(responseJSON))
            }

            val list: MutableList<CategoryItem> = ArrayList()

            Flog.a(requestTAG, "resultJsonArray?.length() -> " + resultJsonArray?.length() + "\n")
            for (i in 0 until (resultJsonArray?.length() ?: 0)) {
                val jsonObject = resultJsonArray?.getJSONObject(i)
                if(jsonObject != null) {
                    Flog.a(requestTAG, "categoryJsonObject -> $jsonObject\n")
                    val item = CategoryItem(jsonObject)
                    if(!Base.isNull(item.icon)) {
                        list.add(item)
                    } else {
                        list.add(item)
                    }
                }
            }
            Flog.a(requestTAG, "list -> " + list.size)
            // Stored under CategoryType.PRODUCT, so these rows stay apart from the announcement
            // categories.
            DBAdapter.insertCategoryList(CategoryType.PRODUCT, list)

            return ApiResult(true, null)

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }
}
