/*
 * Pays for a promotion on a product by passing the call to the order data source and turning its
 * response into the domain type. An error keeps its code and error value as a Failure, and a
 * success carries the returned promotion data unchanged.
 */
package pl.pritalia.domain.usecase.summary

import javax.inject.Inject
import pl.pritalia.data.datasource.OrderDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.order.BuyPromotionNetwork
import pl.pritalia.data.model.order.PromotionOrderRequest
import pl.pritalia.domain.model.DomainResponse

class PayPromotionOrderUseCase @Inject constructor(
    private val dataSource: OrderDataSource
) {

    suspend operator fun invoke(
        productId: Int,
        request: PromotionOrderRequest
    ): DomainResponse<BuyPromotionNetwork, String> =
        when (val response =
            dataSource.payPromotionOrder(productId, request)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
}
