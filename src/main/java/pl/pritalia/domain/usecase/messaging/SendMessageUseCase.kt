/*
 * Sends a message text to a thread and reports success or failure as a domain response.
 */
package pl.pritalia.domain.usecase.messaging

import javax.inject.Inject
import pl.pritalia.data.datasource.MessagingDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class SendMessageUseCase @Inject constructor(
    private val dataSource: MessagingDataSource,
) {
    suspend operator fun invoke(threadId: Long, message: String): DomainResponse<Unit, String> {
        // Any success payload is replaced by Unit; on error the code and message pass through
        // unchanged.
        return when (val response = dataSource.sendMessage(threadId, message)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(data = Unit)
        }
    }
}
