/*
 * Loads the attribute template for a category and turns the network reply into a domain result. An
 * error keeps its code and message inside a Failure, and success data is converted by the mapper.
 * The category id is passed through unchecked.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.ProductAttributesMapper
import pl.pritalia.domain.product.model.template.ProductAttributes
import pl.pritalia.model.common.ApiResponse

class GetAttributesTemplateUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductAttributesMapper) {

    suspend operator fun invoke(categoryId: Int): DomainResponse<ProductAttributes, String> {
        return when (val result = dataSource.getAttributesTemplate(categoryId)) {
            is ApiResponse.Error -> DomainResponse.Failure(result.code, result.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(result.data))
        }
    }
}
