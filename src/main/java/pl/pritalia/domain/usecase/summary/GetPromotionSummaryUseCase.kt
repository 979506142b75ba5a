/*
 * Requests a promotion summary for a product with the given request body, keeping the error's code
 * and message on failure.
 */
package pl.pritalia.domain.usecase.summary

import javax.inject.Inject
import pl.pritalia.data.datasource.OrderDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.order.PromotionOrderNetwork
import pl.pritalia.data.model.order.PromotionOrderRequest
import pl.pritalia.domain.model.DomainResponse

class GetPromotionSummaryUseCase @Inject constructor(
    private val dataSource: OrderDataSource
) {
    suspend operator fun invoke(productId: Int, request: PromotionOrderRequest): DomainResponse<PromotionOrderNetwork, String> {
        return when (val response = dataSource.getPromotionSummary(productId, request)) {
            is ApiResponse.Error -> DomainResponse.Failure(
                code = response.code,
                message = response.error
            )
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
