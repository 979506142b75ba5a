package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

object ApiRequestHandler : CoroutineScope {

    // ================================================================================================================================================================
    // = Conversation
    // Fetches the conversation thread list, logs invalid responses, checks the session
    // and builds the list of conversation items.
    suspend fun conversationList(): ApiResult {
        val requestTag = "conversationThreadListTAG"

        try {
            // Joined without a separator for logging, so the logged URL matches what is requested.
            val urlArray = arrayOf(getUrl(), SecretKeyProvider.API.Url.message(), File.separator)
            val headerList = getPreparedHeaderList(requestTag)
            val response = Lightning.get(requestTag, urlArray, headerList, null, false, 20)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "url -> ${response.url}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    s = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                // Returns early only when a user is logged in and the code is not 401; otherwise
                // execution falls through to the next check, so a 401 or logged-out response is
                // never reported as failure at this step.
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    isSuccessResponse = false,
                    responseData = ErrorCode(null)
                )
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    s = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    isSuccessResponse = false, responseData = ErrorCode(null)
                )
            }

            val jsonResponseObject: JSONObject = JSONObject(response.response)
            // Only a response state of exactly 1 counts as success; anything else is logged.
            if (Base.isNull(jsonResponseObject) || getResponseState(jsonResponseObject) != 1) {  // Contains error
                mosquitoLogEntry(
                    s = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    isSuccessResponse = false,
                    responseData = ErrorCode(jsonResponseObject)
                )
            }

            val jsonResponseResultArray: JSONArray? = getResponseResultArray(jsonResponseObject)
            if (Base.isNull(jsonResponseResultArray)) {
                mosquitoLogEntry(
                    s = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    isSuccessResponse = false,
                    responseData = ErrorCode(jsonResponseObject)
                )
            }

            // Falls back to -1 when no alias id is stored, and every item gets that same value.
            val aliasId: Long = securePrefs.getLong("alias_user_id", -1L)
            val conversationList: ArrayList<ConversationItem> = arrayListOf()

            if (jsonResponseResultArray != null) {
                for (index in 0 until jsonResponseResultArray.length()) {
                    // getJSONObject throws on an element that is not an object, which aborts the
                    // whole list and ends in the catch with a failure result.
                    jsonResponseResultArray.getJSONObject(index)?.let { jsonObject ->
                        conversationList.add(
                            ConversationItem(
                                alias = aliasId,
                                jsonObject = jsonObject
                            )
                        )
                    }
                }
            }
            // Succeeds with an empty list when the result array is empty, and also when it is null
            // but the guard above let it through (401 or no logged user).
            return ApiResult(isSuccessResponse = true, responseData = conversationList)

        } catch (exception: Exception) {
            Flog.adv(
                false,
                EventType.EXCEPTION,
                javaClass,
                exception.message
            )
            exception.printStackTrace()
        }

        // Reached only after an exception; always failure with an empty ErrorCode.
        return ApiResult(isSuccessResponse = false, responseData = ErrorCode(null))
    }

}
