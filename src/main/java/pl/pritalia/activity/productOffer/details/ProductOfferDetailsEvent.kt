/*
 * Closed set of events for the product offer details screen. It covers a string-resource snackbar,
 * opening the basket, opening the order summary, opening an external URL, and a product-added
 * notice.
 */
package pl.pritalia.activity.productOffer.details

import androidx.annotation.StringRes

sealed interface ProductOfferDetailsEvent {
    data class ShowSnackbar(@StringRes val message: Int) : ProductOfferDetailsEvent
    object OpenBasket : ProductOfferDetailsEvent
    data class OpenOrderSummary(val productOfferId: Int, val isBoxMachineDelivery: Boolean) :
        ProductOfferDetailsEvent

    object ProductAddedToBasket : ProductOfferDetailsEvent
    data class OpenExternalBrowser(val url: String) : ProductOfferDetailsEvent
}
