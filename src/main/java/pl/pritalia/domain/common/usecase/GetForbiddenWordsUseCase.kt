/*
 * Loads the forbidden words list from CommonDataSource and wraps it in a DomainResponse.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class GetForbiddenWordsUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
) {
    suspend operator fun invoke(): DomainResponse<List<String>, String> {
        // The success data is passed through as is, with no mapping or filtering; errors keep
        // their code and text.
        return when (val response = dataSource.getForbiddenWords()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
