/*
 * Wraps each ConversationsApi call in apiCall with the injected Json, so callers get an
 * ApiResponse for thread details, sent messages and product questions.
 */
package pl.pritalia.datasource.conversations

import javax.inject.Inject
import kotlinx.serialization.json.Json
import pl.pritalia.datasource.util.apiCall
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.conversations.request.SendMessageRequest
import pl.pritalia.model.conversations.response.MessageThreadDetailsNetwork
import pl.pritalia.model.conversations.response.UserMessageNetwork
import pl.pritalia.retrofit.conversations.ConversationsApi

class ConversationsDatasource @Inject constructor(
    private val api: ConversationsApi,
    private val json: Json,
) {
    suspend fun getMessageThreadDetails(threadId: Int): ApiResponse<MessageThreadDetailsNetwork> =
        apiCall(json) { api.getMessageThreadDetails(threadId) }

    suspend fun sendMessage(
        threadId: Int,
        message: String
    ): ApiResponse<UserMessageNetwork> =
        apiCall(json) {
            // The request is built inside the apiCall block, so it runs under the same wrapper as
            // the network call.
            val request = SendMessageRequest(message)
            api.sendMessage(threadId, request)
        }

    /**
     * Only the id of the askForProduct result is kept, so the response carries an Int, not the
     * full body.
     */
    suspend fun askForProduct(
        productId: Int
    ): ApiResponse<Int> =
        apiCall(json) { api.askForProduct(productId).id }
}
