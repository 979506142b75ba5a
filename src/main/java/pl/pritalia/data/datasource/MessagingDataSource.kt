/*
 * Gives suspend access to message threads through MessagingApi: listing threads, reading one
 * thread's messages and posting a message. Each call is wrapped in handleApi, and nothing is kept
 * beyond the api.
 */
package pl.pritalia.data.datasource

import javax.inject.Inject

import pl.pritalia.data.model.messaging.SendMessageRequest
import pl.pritalia.network.api.MessagingApi
import pl.pritalia.util.extension.handleApi

class MessagingDataSource @Inject constructor(
    private val api: MessagingApi,
) {
    suspend fun getThreadList() = handleApi {
        api.getThreadList()
    }

    suspend fun getThreadMessages(threadId: Long) = handleApi {
        api.getThreadMessages(threadId = threadId)
    }

    suspend fun sendMessage(
        threadId: Long,
        message: String,
    ) = handleApi {
        api.sendMessage(
            threadId = threadId,
            SendMessageRequest(content = message)
        )
    }
}
