/*
 * Gives callers suspend functions for the shopping basket, each of which forwards its arguments to
 * the injected BasketApi inside handleApi and returns the ApiResponse that handleApi builds. The
 * class keeps no state besides the api reference, so the methods can be called in any order.
 */
package pl.pritalia.data.datasource

import javax.inject.Inject
import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.basket.ConfirmShippingRequest
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.BuyProductResponse
import pl.pritalia.data.model.product.create.BuyNowRequest
import pl.pritalia.network.api.BasketApi
import pl.pritalia.util.extension.handleApi

class BasketDataSource @Inject constructor(
    private val api: BasketApi
) {
    suspend fun addProductToBasket(productId: Long): ApiResponse<Unit> {
        return handleApi { api.addProductToBasket(productId) }
    }

    suspend fun removeProductFromBasket(productId: Long): ApiResponse<Unit> {
        return handleApi { api.removeProductFromBasket(productId) }
    }

    suspend fun getBasket(): ApiResponse<BasketResponse> {
        return handleApi { api.getBasket() }
    }

    /**
     * The nullable locker code goes into a BuyNowRequest unchanged, so a null code is sent as it
     * is rather than rejected here.
     */
    suspend fun createBasketOrder(parcelLockerCode: String?): ApiResponse<BuyProductResponse> {
        return handleApi { api.createBasketOrder(BuyNowRequest(parcelLockerCode)) }
    }

    suspend fun askForDelivery(sellerId: Int): ApiResponse<Unit> {
        return handleApi { api.askForDelivery(sellerId) }
    }

    /**
     * Both ids are passed through untouched.
     */
    suspend fun confirmBasketShipping(shippingId: Int, shippingRequest: ConfirmShippingRequest): ApiResponse<Unit> {
        return handleApi { api.confirmBasketShipping(shippingId, shippingRequest) }
    }
}
