/*
 * Fetches the attribute template for a category id, and an API error becomes a domain failure with
 * its code and message.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject

import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.attributes.Attributes
import pl.pritalia.domain.model.DomainResponse

class GetProductTemplateUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    /**
     * On success the data-layer Attributes object is returned as it is, with no mapping into a
     * domain model.
     */
    suspend operator fun invoke(categoryId: Long): DomainResponse<Attributes, String> =
        when (val response = dataSource.getProductTemplate(categoryId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
}
