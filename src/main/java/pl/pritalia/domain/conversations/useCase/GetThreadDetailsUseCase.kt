/*
 * Loads one message thread from the conversations data source and wraps the reply in a domain
 * result, running successful network details through the mapper while errors keep their code and
 * text.
 */
package pl.pritalia.domain.conversations.useCase

import javax.inject.Inject

import pl.pritalia.datasource.conversations.ConversationsDatasource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.conversations.mapper.MessageThreadDetailsMapper
import pl.pritalia.domain.conversations.model.MessageThreadDetails
import pl.pritalia.model.common.ApiResponse

class GetThreadDetailsUseCase @Inject constructor(
    private val dataSource: ConversationsDatasource,
    private val mapper: MessageThreadDetailsMapper,
) {
    suspend operator fun invoke(threadId: Int): DomainResponse<MessageThreadDetails, String> {
        return when (val response = dataSource.getMessageThreadDetails(threadId = threadId)) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(code = response.code, message = response.error)
            }

            is ApiResponse.Success -> {
                // Only this branch calls the mapper, so mapping runs only on data the data source
                // reported as successful.
                DomainResponse.Success(mapper.map(threadDetailsNetwork = response.data))
            }
        }
    }
}
