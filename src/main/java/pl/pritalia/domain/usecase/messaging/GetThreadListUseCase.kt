/*
 * Requests the thread list from the messaging data source and reports only whether the call
 * worked.
 */
package pl.pritalia.domain.usecase.messaging

import javax.inject.Inject
import pl.pritalia.data.datasource.MessagingDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetThreadListUseCase @Inject constructor(
    private val dataSource: MessagingDataSource
) {
    suspend operator fun invoke(): DomainResponse<Unit, String> {
        // The success payload is dropped for Unit, so callers get no thread data; errors keep code
        // and message.
        return when (val response = dataSource.getThreadList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(data = Unit)
        }
    }
}
