/*
 * Declares endpoints for posting to and reading a message thread, and for opening a thread about a
 * product offer. None returns Retrofit's Response, so a non-2xx status surfaces as an exception
 * from the suspend call.
 */
package pl.pritalia.retrofit.conversations

import pl.pritalia.model.conversations.request.SendMessageRequest
import pl.pritalia.model.conversations.response.MessageThreadDetailsNetwork
import pl.pritalia.model.conversations.response.MessageThreadIdNetwork
import pl.pritalia.model.conversations.response.UserMessageNetwork
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ConversationsApi {

    /**
     * sendMessage and getMessageThreadDetails share one path, and only the HTTP verb selects
     * posting a message or reading the thread.
     */
    @POST("/v2/user-api/messages/{messageThreadId}")
    suspend fun sendMessage(
        @Path("messageThreadId") threadId: Int,
        @Body request: SendMessageRequest,
    ): UserMessageNetwork

    @GET("/v2/user-api/messages/{messageThreadId}")
    suspend fun getMessageThreadDetails(
        @Path("messageThreadId") threadId: Int,
    ): MessageThreadDetailsNetwork

    /**
     * Answers the id of the buyer's thread with the seller about the offer; a failed status is thrown.
     */
    @POST("/v2/user-api/product-offer/{productOfferId}/ask-for-product")
    suspend fun askForProduct(
        @Path("productOfferId") productId: Int,
    ): MessageThreadIdNetwork

}
