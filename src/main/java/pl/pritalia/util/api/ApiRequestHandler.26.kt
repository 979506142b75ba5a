package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.FaqItem
import pl.pritalia.data.model.SystemRequestTopic
import pl.pritalia.data.model.UserStatistics
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

/**
 * Each call returns an ApiResult holding either the parsed payload with success true, or an
 * ErrorCode with success false. An Exception is caught and turned into a failed result, never
 * thrown to the caller.
 */
object ApiRequestHandler : CoroutineScope {

    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- sys-request topic controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    @Synchronized
    suspend fun systemRequestTopicList(): ApiResult {
        try {
            val requestTag = "systemRequestTopicListTAG"
            // The parts are joined in order with nothing added between them, so each path
            // separator is its own element. This URL ends with a trailing separator.
            val url = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.systemRequest(),
                File.separator,
                SecretKeyProvider.API.Endpoint.topic(),
                File.separator
            )
            val headerList = getPreparedHeaderList(requestTag)
            val result =
                Lightning.get(requestTag, url, headerList, null, false, 20)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            // A non-empty body that fails containsJSONObject is logged and fails without being
            // parsed.
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                // Only a response state of exactly 1 counts as success. Any other state passes the
                // parsed body to ErrorCode, while the other failure paths pass null.
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val systemRequestTopicList = getResponseResultArray(response)
                    // From here on, `response` names the result list and shadows the parsed
                    // JSONObject.
                    val response = ArrayList<SystemRequestTopic>()
                    if (systemRequestTopicList != null) {
                        (0 until systemRequestTopicList.length()).forEach {
                            systemRequestTopicList?.getJSONObject(it)?.let {
                                response.add(SystemRequestTopic(it))
                            }
                        }
                    }
                    return ApiResult(true, response)
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            // Exceptions skip mosquitoLogEntry, so the URL, code and headers are not recorded for
            // this path.
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- user controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    @Synchronized
    suspend fun userStatistics(): ApiResult {
        try {
            val requestTag = "userStatisticsTAG"
            // Unlike the topic list, this URL starts from getUrl() and has no trailing separator.
            val url = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.user(),
                File.separator,
                SecretKeyProvider.API.Endpoint.statistics()
            )
            val headerList = getPreparedHeaderList(requestTag)
            val result =
                Lightning.get(requestTag, url, headerList, null, false, 20)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val stats = UserStatistics(jsonObject = getResponseResult(response))
                    Flog.a(requestTag, "stats -> $stats")
                    return ApiResult(true, stats)
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- faq controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    @Synchronized
    suspend fun faqList(): ApiResult {
        try {
            val requestTag = "faqListTAG"
            // No separator element sits between the publicResource and faq parts, so those two are
            // joined directly.
            val url = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.faq(),
                File.separator
            )
            // This request sends no header list, unlike the other two calls. Its failure logs pass
            // null headers to match.
            val result = Lightning.get(requestTag, url, null, null, false, 20)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                return ApiResult(false, ErrorCode(null))
            }
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val faqsList = ArrayList<FaqItem>()
                    val itemToGetArrayElement = getResponseResultArray(response)
                    if (itemToGetArrayElement != null) {
                        (0 until itemToGetArrayElement.length()).forEach { index ->
                            val itemToGetArrayElement = itemToGetArrayElement?.getJSONObject(index)
                            itemToGetArrayElement?.let {
                                // FaqItem gets a 1-based position: index 0 becomes item 1, and
                                // index 4 becomes item 5.
                                faqsList.add(
                                    FaqItem(
                                        index + 1,
                                        jsonObject = itemToGetArrayElement
                                    )
                                )
                            }
                        }
                    }

                    // toList() hands callers a separate read-only list rather than the ArrayList
                    // being filled.
                    val lightningsList = faqsList.toList()

                    return ApiResult(true, lightningsList)
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
}
