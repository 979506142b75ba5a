/*
 * Sends text into one thread through the conversations data source and returns the message from
 * the reply, mapped to UserMessage on success, or the data source's code and error on failure.
 */
package pl.pritalia.domain.conversations.useCase

import javax.inject.Inject

import pl.pritalia.datasource.conversations.ConversationsDatasource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.conversations.mapper.UserMessageMapper
import pl.pritalia.domain.conversations.model.UserMessage
import pl.pritalia.model.common.ApiResponse

class SendMessageUseCase @Inject constructor(
    private val dataSource: ConversationsDatasource,
    private val mapper: UserMessageMapper,
) {
    suspend operator fun invoke(threadId: Int, message: String): DomainResponse<UserMessage, String> {
        return when (val response = dataSource.sendMessage(threadId = threadId, message = message)) {
            is ApiResponse.Error -> {
                // The code and error pass through unchanged, and the send is not retried.
                DomainResponse.Failure(code = response.code, message = response.error)
            }
            is ApiResponse.Success -> {
                DomainResponse.Success(mapper.map(message = response.data))
            }
        }
    }
}
