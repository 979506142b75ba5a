/*
 * Fetches the messages of one thread by its id and wraps the data source reply in a domain
 * response.
 */
package pl.pritalia.domain.usecase.messaging

import javax.inject.Inject
import pl.pritalia.data.datasource.MessagingDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.messaging.ThreadDetailsNetwork
import pl.pritalia.domain.model.DomainResponse

class GetThreadMessagesUseCase @Inject constructor(
    private val dataSource: MessagingDataSource,
) {
    suspend operator fun invoke(threadId: Long): DomainResponse<ThreadDetailsNetwork, String> {
        // No mapper runs: the network model is passed through as success data, and errors keep
        // their code and message.
        return when (val response = dataSource.getThreadMessages(threadId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(data = response.data)
        }
    }
}
