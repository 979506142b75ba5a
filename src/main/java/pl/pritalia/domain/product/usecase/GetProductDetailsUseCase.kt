/*
 * Fetches one product's details by id and maps the response body to the domain ProductDetails, or
 * returns the error code and message as a failure.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.ProductMapper
import pl.pritalia.domain.product.model.details.ProductDetails
import pl.pritalia.model.common.ApiResponse

class GetProductDetailsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductMapper,
) {

    /**
     * Unlike the older details use case, no user or favourite data is added here; the result is
     * whatever the mapper derives from the response alone.
     */
    suspend operator fun invoke(productId: Int): DomainResponse<ProductDetails, String> {
        return when (val response = dataSource.getProductDetails(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                mapper.map(response.data)
            )
        }
    }
}
