/*
 * Requests the system request topic list from CommonDataSource but returns Unit on success, so
 * callers only see whether the request worked. Errors become a Failure with the original code and
 * error.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetSystemTopicListUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {

    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val response = dataSource.getSystemRequestTopicList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
