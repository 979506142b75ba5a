/*
 * Declares the one-off events a basket screen sends to its view, covering navigation, errors and a
 * confirmation dialog; because the hierarchy is sealed, a when over it can be exhaustive.
 */
package pl.pritalia.activity.basket

import pl.pritalia.data.model.ProductOffer

sealed class BasketViewEvent {
    data class NavigatePaymentScreen(val paymentUrl: String, val orderId: Int) :
        BasketViewEvent()

    /**
     * The message here is an Int while ShowNetworkError holds a String, so handlers must render
     * the two error kinds differently.
     */
    data class ShowGenericError(val message: Int) : BasketViewEvent()
    data class ShowNetworkError(val message: String) : BasketViewEvent()
    object NavigateUpdateScreen : BasketViewEvent()
    object NavigateProfile : BasketViewEvent()
    object ShowConfirmationDialog : BasketViewEvent()
    data class NavigateProductDetails(val product: ProductOffer) : BasketViewEvent()
    data class NavigateOwnerProfile(val userId: Long) : BasketViewEvent()
}
