/*
 * Declares the Retrofit calls for paying sale orders, fetching order details, and pricing and then
 * buying paid promotions for a product offer.
 */
package pl.pritalia.network.api

import pl.pritalia.data.model.order.BuyPromotionNetwork
import pl.pritalia.data.model.order.OrderDetailsNetwork
import pl.pritalia.data.model.order.PayOrderResponse
import pl.pritalia.data.model.order.PromotionOrderNetwork
import pl.pritalia.data.model.order.PromotionOrderRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderApi {
    /**
     * Sale order ids are Long here, while getOrder takes an Int.
     */
    @POST("/api/sale-order/pay/{saleOrderId}")
    suspend fun payOrder(@Path("saleOrderId") orderId: Long): PayOrderResponse

    @GET("/v2/user-api/order/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: Int): OrderDetailsNetwork

    /**
     * The summary and buy calls take the same offer id and PromotionOrderRequest type, one
     * returning the charges summary and the other the purchase result.
     */
    @POST("/v2/user-api/charge/product-offer/{productOfferId}/charges-summary")
    suspend fun getPromotionOrder(
        @Path("productOfferId") productId: Int,
        @Body request: PromotionOrderRequest
    ): PromotionOrderNetwork

    @POST("/v2/user-api/charge/product-offer/{productOfferId}/buy")
    suspend fun payPromotionOrder(
        @Path("productOfferId") productId: Int,
        @Body request: PromotionOrderRequest
    ): BuyPromotionNetwork
}
