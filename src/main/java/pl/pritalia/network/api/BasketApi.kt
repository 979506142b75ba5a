/*
 * Declares the Retrofit calls for the user's basket under the v2 user API: reading it, adding and
 * removing offers, ordering the whole basket, and the shipping request and confirmation steps.
 */
package pl.pritalia.network.api

import kotlin.Unit
import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.basket.ConfirmShippingRequest
import pl.pritalia.data.model.product.BuyProductResponse
import pl.pritalia.data.model.product.create.BuyNowRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BasketApi {
    @GET("/v2/user-api/basket")
    suspend fun getBasket(): BasketResponse

    /**
     * Uses the same BuyNowRequest and BuyProductResponse types as ProductApi.buyProduct, but
     * orders the whole basket instead of a single offer.
     */
    @POST("/v2/user-api/basket/buy")
    suspend fun createBasketOrder(@Body request: BuyNowRequest): BuyProductResponse

    @POST("/v2/user-api/basket/{sellerId}/ask-for-shipping ")
    suspend fun askForDelivery(@Path("sellerId") sellerId: Int): Response<Unit>

    /**
     * Both basket item calls take the offer id as a Long, while the seller and shipping ids here
     * are Int.
     */
    @DELETE("/v2/user-api/basket/{productOfferId}")
    suspend fun removeProductFromBasket(@Path("productOfferId") productId: Long): Response<Unit>

    @POST("/v2/user-api/basket/{productOfferId}/add")
    suspend fun addProductToBasket(@Path("productOfferId") productId: Long): Response<Unit>

    /**
     * Needs the basket-shipping id in the path as well as a confirmation body.
     */
    @POST("/v2/user-api/basket-shipping/{basketShippingId}/confirm")
    suspend fun confirmBasketShipping(
        @Path("basketShippingId") shippingId: Int,
        @Body request: ConfirmShippingRequest
    ): Response<Unit>
}
