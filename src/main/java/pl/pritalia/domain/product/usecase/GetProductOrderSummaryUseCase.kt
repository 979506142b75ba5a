/*
 * Fetches the order summary for a product by id and maps it to a domain ProductSummary, or passes
 * the error code and message on as a failure.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.ProductSummaryMapper
import pl.pritalia.domain.product.model.summary.ProductSummary
import pl.pritalia.model.common.ApiResponse

class GetProductOrderSummaryUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductSummaryMapper,
) {

    /**
     * The mapper runs only on success, and the whole response body goes to it. An error never
     * reaches the mapper and keeps the data source's own code and message unchanged.
     */
    suspend operator fun invoke(productId: Int): DomainResponse<ProductSummary, String> {
        return when (val response = dataSource.getProductOrderSummary(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                mapper.map(response.data)
            )
        }
    }
}
