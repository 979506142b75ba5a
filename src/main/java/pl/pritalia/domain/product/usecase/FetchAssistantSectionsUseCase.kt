/*
 * Loads the assistant sections from the product data source and returns them mapped to domain
 * models, or a failure that carries the API error code and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.model.common.ApiResponse

class FetchAssistantSectionsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AssistantSectionsMapper
) {
    suspend operator fun invoke(): DomainResponse<List<AssistantSection>, String> {
        // As an expression without else, this when must handle every ApiResponse case, so each
        // response yields exactly one domain result.
        return when (val response = dataSource.getAssistantSections()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
