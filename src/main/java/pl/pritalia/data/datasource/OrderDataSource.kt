/*
 * Exposes the order and promotion-purchase endpoints of OrderApi as suspend functions. Each one
 * passes its arguments unchanged to a single OrderApi call run inside handleApi, and gives callers
 * an ApiResponse typed by that endpoint's payload.
 */
package pl.pritalia.data.datasource

import javax.inject.Inject
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.order.BuyPromotionNetwork
import pl.pritalia.data.model.order.OrderDetailsNetwork
import pl.pritalia.data.model.order.PayOrderResponse
import pl.pritalia.data.model.order.PromotionOrderNetwork
import pl.pritalia.data.model.order.PromotionOrderRequest
import pl.pritalia.network.api.OrderApi
import pl.pritalia.util.extension.handleApi

class OrderDataSource @Inject constructor(
    private val api: OrderApi
) {

    suspend fun payOrder(orderId: Long): ApiResponse<PayOrderResponse> = handleApi {
        api.payOrder(orderId)
    }

    suspend fun getOrder(orderId: Int): ApiResponse<OrderDetailsNetwork> = handleApi {
        api.getOrder(orderId)
    }

    /**
     * Fetches the summary through getPromotionOrder. It takes the same product id and
     * PromotionOrderRequest as payPromotionOrder, so one request object can be passed to both.
     */
    suspend fun getPromotionSummary(productId: Int, request: PromotionOrderRequest): ApiResponse<PromotionOrderNetwork> = handleApi {
        api.getPromotionOrder(productId, request)
    }

    suspend fun payPromotionOrder(productId: Int, request: PromotionOrderRequest): ApiResponse<BuyPromotionNetwork> = handleApi {
        api.payPromotionOrder(productId, request)
    }
}
