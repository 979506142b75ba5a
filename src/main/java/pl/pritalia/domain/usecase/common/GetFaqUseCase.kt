/*
 * Fetches the FAQ through CommonDataSource and reduces the reply to a DomainResponse. An error
 * keeps its code and message, while success carries only Unit, so callers learn just the outcome.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetFaqUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {
    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val response = dataSource.getFaq()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
