/*
 * Loads the attributes for a product category from the data source and maps them to domain
 * attributes, or turns an error response into a failure with its code and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.AttributesMapper
import pl.pritalia.domain.product.model.attributes.Attribute
import pl.pritalia.model.common.ApiResponse

class GetProductAttributesUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AttributesMapper
) {
    /**
     * The whole attribute list inside the response body goes to the mapper in one call, not item
     * by item, so any filtering or ordering is the mapper's.
     */
    suspend operator fun invoke(categoryId: Int): DomainResponse<List<Attribute>, String> {
        return when (val response = dataSource.getProductAttributes(categoryId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data.attributes))
        }
    }
}
