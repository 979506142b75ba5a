/*
 * Declares the Retrofit calls for message threads: the thread list, and reading and posting
 * messages in a single thread.
 */
package pl.pritalia.network.api

import kotlin.Unit
import pl.pritalia.data.model.messaging.SendMessageRequest
import pl.pritalia.data.model.messaging.ThreadDetailsNetwork
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MessagingApi {
    @GET("/api/message")
    suspend fun getThreadList(): Response<Unit>

    @GET("/v2/user-api/messages/{messageThreadId}")
    suspend fun getThreadMessages(@Path("messageThreadId") threadId: Long): ThreadDetailsNetwork

    /**
     * Posting uses the same path as reading a thread and differs only by the HTTP method.
     */
    @POST("/v2/user-api/messages/{messageThreadId}")
    suspend fun sendMessage(@Path("messageThreadId") threadId: Long, @Body request: SendMessageRequest): Response<Unit>
}
