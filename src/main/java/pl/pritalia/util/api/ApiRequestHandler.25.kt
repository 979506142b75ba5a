package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.model.StaticPage
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    /**
     * Fetches one static page. Success carries the built StaticPage, and every failure carries an
     * ErrorCode; all failures except exceptions are also sent to mosquitoLogEntry.
     */
    @Synchronized
    suspend fun staticPage(type: StaticPageType): ApiResult {
        var result: ApiResult
        try {
            val requestTag = "staticPageTAG"
            Flog.a(requestTag, "type -> $type")
            // The pieces are joined with no separator, so each one must bring its own slashes.
            // Only the page type gets File.separator here, which is "/" on Android.
            val params = arrayOf(
                url,
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.staticPage(),
                File.separator + type.type
            )
            val httpResponse: LightningResponse = Lightning.get(requestTag, params, null, null, false, 20)

            Flog.a(requestTag, "code -> ${httpResponse.code}")
            Flog.a(requestTag, "response -> ${httpResponse.response}")
            if (Base.isNull(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            if (containsJSONObject(httpResponse.response)) {
                val output = JSONObject(httpResponse.response)
                // Success needs state 1 and a non-null result object. A parsed body that fails
                // either check is handed to ErrorCode.
                if (Base.isNull(output).not() && (getResponseState(output) == 1)) {
                    val outputObject: JSONObject = getResponseResult(output)
                    if (Base.isNull(outputObject).not()) {
                        val staticPage = StaticPage(type, outputObject)
                        Flog.a(requestTag, "type -> $type / staticPage -> $staticPage")
                        result = ApiResult(true, staticPage)
                        return result
                    }
                    mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                    result = ApiResult(false, ErrorCode(output))
                    return result
                }
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                result = ApiResult(false, ErrorCode(output))
                return result
            }
            // The body is not JSON, so there is no parsed object to give ErrorCode.
            mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
            result = ApiResult(false, ErrorCode(null))
            return result
        } catch (e: Exception) {
            // Exceptions are only logged through Flog. They skip mosquitoLogEntry because the
            // response may not exist.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, "Exception -> ${e.message}")
            e.printStackTrace()
            result = ApiResult(false, ErrorCode(null))
            return result
        }
    }

    /**
     * Posts message under topicId with headers prepared for this request tag. The early returns
     * below fire only on a 401 while a user id is set.
     */
    @Synchronized
    suspend fun systemRequestMessage(
        topicId: Long,
        message: String
    ): ApiResult {
        var result: ApiResult
        val requestTag = "systemRequestMessageTAG"
        try {
            val params = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.systemRequest()
            )
            val sentBodyParameters: MutableList<NameValuePair> = mutableListOf()
            sentBodyParameters.add(
                NameValuePair(
                    SecretKeyProvider.API.Endpoint.topic(),
                    topicId
                )
            )
            sentBodyParameters.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.content(),
                    message
                )
            )
            val sentHeaderParameters = getPreparedHeaderList(requestTag)
            val httpResponse: LightningResponse = Lightning.post(requestTag, params, sentHeaderParameters, sentBodyParameters, null, false, 20)

            Flog.a(requestTag, "topicId -> $topicId")
            Flog.a(requestTag, "message -> $message")
            Flog.a(requestTag, "code -> ${httpResponse.code}")
            Flog.a(requestTag, "response -> ${httpResponse.response}")
            if (Base.isNull(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
                // An empty response without that 401 does not return here. It continues to the
                // JSON checks.
                if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                    result = ApiResult(false, ErrorCode(null))
                    return result
                }
            }

            if (!containsJSONObject(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
                if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                    result = ApiResult(false, ErrorCode(null))
                    return result
                }
            }

            // This is reached even when the check above found no JSON. JSONObject then throws on
            // the invalid text, and the catch returns a failure with ErrorCode(null).
            val output = JSONObject(httpResponse.response)
            if (Base.isNull(output).not() && (getResponseState(output) == 1)) {
                result = ApiResult(true, null)
                return result
            }
            mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
            result = if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                ApiResult(false, ErrorCode(output))
            }
            else
                ApiResult(true, null)
            return result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            result = ApiResult(false, ErrorCode(null))
            return result
        }
    }
}
