/*
 * Loads the forbidden-word list from CommonDataSource and passes the list on unchanged as
 * DomainResponse.Success. An ApiResponse.Error becomes a Failure with the same code and error
 * text.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetForbiddenWordsUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {

    suspend operator fun invoke(): DomainResponse<List<String>, String> {
        return when (val response = dataSource.getForbiddenWords()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
