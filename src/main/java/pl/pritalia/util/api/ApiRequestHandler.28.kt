package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ConversationMessageItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

/**
 * Each request method reports failure through its ApiResult instead of throwing.
 */
object ApiRequestHandler : CoroutineScope {
    /**
     * Fetches one conversation and its messages. lastMessageMillis is only logged, never sent, and
     * a null loggedInUserId becomes -1 for every item built. On success the result holds
     * Pair(ConversationItem, messages without duplicate ids).
     */
    suspend fun conversationMessagesList(
        loggedInUserId: Long?,
        conversationId: Long?,
        lastMessageMillis: Long?
    ): ApiResult {
        val requestTag = "conversationMessagesListTAG"
        Flog.a(
            requestTag,
            "loggedInUserId -> " + loggedInUserId + " / " +
                    "conversationId -> " + conversationId + " / " +
                    "lastMessageMillis -> " + lastMessageMillis
        )
        try {
            val headerParamsList: List<NameValuePair> =
                getPreparedHeaderList(requestTag)
            // Stays empty because the conversation id travels in the URL path.
            val bodyParamsList: MutableList<NameValuePair> = ArrayList<NameValuePair>(7)

            // conversationId!! throws when the id is null; the catch below turns that into a
            // failed ApiResult with ErrorCode(null).
            val url: Array<String> = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.message(),
                File.separator,
                conversationId!!.toString()
            )

            val backendResponse: LightningResponse = Lightning.get(
                requestTag,
                url,
                headerParamsList,
                bodyParamsList,
                false,
                20
            )

            Flog.a(requestTag, "code -> " + backendResponse.code)
            Flog.a(requestTag, "response -> " + backendResponse.response)

            if (Base.isNull(backendResponse.response)) {
                // The URL pieces are joined only for the log entry; Lightning receives them as an
                // array.
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                // With no body there is no JSON to hand over, so ErrorCode gets null.
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            if (!containsJSONObject(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            val jsonObject = JSONObject(backendResponse.response)
            // A response state of 1 means success; any other state goes to the else branch with
            // the parsed JSON kept in ErrorCode.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {

                val responseResult = getResponseResult(jsonObject)
                if (Base.isNull(responseResult)) {
                    val urlString: String = url.joinToString("")
                    mosquitoLogEntry(
                        urlString,
                        backendResponse.code,
                        requestTag,
                        backendResponse.response,
                        headerParamsList,
                        bodyParamsList
                    )
                    // The server reported success but sent no result, so the whole JSON is kept
                    // for ErrorCode.
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }

                val conversationJsonObject = Jason.getJSONObject(
                    responseResult,
                    SecretKeyProvider.API.Fields.messageThread()
                )

                val conversation = ConversationItem(
                    loggedInUserId ?: -1L,
                    conversationJsonObject
                )

                val preDistinctMessageList = ArrayList<ConversationMessageItem>()

                val messagesJsonArray = Jason.getJSONArray(
                    responseResult,
                    SecretKeyProvider.API.Fields.messages()
                )
                Flog.a(
                    requestTag,
                    "messagesJsonArray.length() -> " + (messagesJsonArray?.length() ?: 0)
                )
                // A missing messages array gives a count of 0, so the call still succeeds with an
                // empty list.
                val count = messagesJsonArray?.length() ?: 0
                for (i in 0 until count) {
                    // org.json's getJSONObject throws on an entry that is not an object, so one
                    // bad entry fails the whole call through the catch below rather than being
                    // skipped.
                    val messageJsonObject = messagesJsonArray?.getJSONObject(i) ?: continue
                    val message = ConversationMessageItem(
                        loggedInUserId ?: -1L,
                        conversationId,
                        messageJsonObject
                    )
                    preDistinctMessageList.add(message)
                }

                // Remove messages with duplicate IDs, keeping the first one
                val idSet = HashSet<Long>()
                val distinctMessageList: MutableList<ConversationMessageItem> = ArrayList()
                for (message in preDistinctMessageList) {
                    // idSet.add returns false for an id already seen, so ids [5, 7, 5] keep the
                    // messages 5 and 7 in server order.
                    if (idSet.add(message.id)) {
                        distinctMessageList.add(message)
                    }
                }

                return ApiResult(
                    true,
                    Pair(conversation, distinctMessageList)
                )

            } else {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(jsonObject)
                )
            }
        } catch (e: Exception) {
            // Any exception, JSON parsing errors included, is logged and falls through to the
            // generic failure below, so callers never see it thrown.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(
            false,
            ErrorCode(null)
        )
    }

    /**
     * Sends a message. On success the result holds a Pair of the conversation and its last
     * message, and either one may be null.
     */
    suspend fun sendMessage(
        messageContent: String,
        recipientId: Long?,
        conversationId: Long?,
        productOfferId: Long?,
        announcementId: Long?
    ): ApiResult {
        val requestTag = "sendMessageTAG"
        try {
            // Falls back to -1 when no user id is stored, and that -1 is passed into every item
            // built below.
            val loggedInUserId =
                getSecurePrefs().getLong("alias_user_id", -1L)
            Flog.a(requestTag, "loggedInUserId -> " + loggedInUserId)

            Flog.a(requestTag, "messageContent -> " + messageContent)
            Flog.a(requestTag, "recipientId -> " + recipientId)
            Flog.a(requestTag, "conversationId -> " + conversationId)
            Flog.a(requestTag, "productOfferId -> " + productOfferId)
            Flog.a(requestTag, "announcementId -> " + announcementId)

            val headerParamsList = getPreparedHeaderList(requestTag)
            val bodyParamsList: MutableList<NameValuePair> = ArrayList()

            // Null or negative ids such as -1 are left out of the body entirely, while content is
            // always sent, and always last.
            if (conversationId != null && conversationId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.messageThread(),
                        conversationId
                    )
                )

            if (recipientId != null && recipientId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.recipient(),
                        recipientId
                    )
                )

            if (productOfferId != null && productOfferId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.productOffer(),
                        productOfferId
                    )
                )

            if (announcementId != null && announcementId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.announcement(),
                        announcementId
                    )
                )

            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.content(),
                    messageContent
                )
            )

            val url: Array<String> = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.message(),
                File.separator,
                SecretKeyProvider.API.Endpoint.send()
            )

            val backendResponse: LightningResponse =
                Lightning.post(
                    requestTag,
                    url,
                    headerParamsList,
                    bodyParamsList,
                    null,
                    false,
                    20
                )

            // Logging parameters
            for (param in bodyParamsList) {
                // Runs after the post has returned, so it lists exactly the parameters that were
                // sent.
                Flog.a(
                    requestTag,
                    "[bodyParamsList] " + param.name + " -> " + param.value
                )
            }

            Flog.a(requestTag, "code -> " + backendResponse.code)
            Flog.a(requestTag, "response -> " + backendResponse.response)

            if (Base.isNull(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            if (!containsJSONObject(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            val jsonObject = JSONObject(backendResponse.response)
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val response_result = getResponseResult(jsonObject)
                if (Base.isNull(response_result)) {
                    val urlString: String = url.joinToString("")
                    mosquitoLogEntry(
                        urlString,
                        backendResponse.code,
                        requestTag,
                        backendResponse.response,
                        headerParamsList,
                        bodyParamsList
                    )
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }

                Flog.a(
                    requestTag,
                    "loggedInUserId -> " + loggedInUserId + " / " +
                            "recipientId -> " + recipientId + " / " +
                            "conversationId -> " + conversationId + " / " +
                            "productOfferId -> " + productOfferId + " / " +
                            "announcementId -> " + announcementId
                )
                // Built from the whole result object, whereas conversationMessagesList reads the
                // thread from a nested field.
                val conversation = ConversationItem(
                    loggedInUserId,
                    response_result
                )

                val lastMessageJsonObject = Jason.getJSONObject(
                    response_result,
                    SecretKeyProvider.API.Fields.lastMessage()
                )

                var lastMessage: ConversationMessageItem? = null
                if (lastMessageJsonObject != null) {
                    lastMessage = ConversationMessageItem(
                        loggedInUserId,
                        lastMessageJsonObject
                    )
                }

                if (lastMessage != null) {
                    // This overwrites whatever conversation id the message JSON carried, so a
                    // returned message always points at the returned conversation.
                    lastMessage.conversationId = conversation.id
                }
                val has_conversation =
                    conversation.id >= 0L
                // conversationId was just set to conversation.id, so a conversation id of -1
                // empties both slots and gives Pair(null, null) while success is still true.
                val has_lastMessage =
                    lastMessage != null && lastMessage.id >= 0L && lastMessage.conversationId >= 0L

                return ApiResult(
                    true,
                    Pair(
                        if (has_conversation) conversation else null,
                        if (has_lastMessage) lastMessage else null
                    )
                )

            } else {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(jsonObject)
                )
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(
            false,
            ErrorCode(null)
        )
    }
}
