/*
 * Fetches the order summary for one product offer and converts the network data with the injected
 * OrderSummaryMapper. Any error reply skips the mapper and becomes a Failure.
 */
package pl.pritalia.domain.usecase.summary

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.OrderSummaryMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.OrderSummaryUI

class GetOrderSummaryUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: OrderSummaryMapper
) {
    suspend operator fun invoke(productOfferId: Int): DomainResponse<OrderSummaryUI, String> {
        return when (val response = dataSource.getOrderSummary(productOfferId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
