/*
 * Immutable screen state; every field defaults to zero or false until replaced through copy.
 */
package pl.pritalia.activity.payment.browser

data class PaymentBrowserViewState(
    val orderId: Int = 0,
    val isLoading: Boolean = false,
    val isBasketPayment: Boolean = false,
    val isPromotion: Boolean = false,
    val isAnnoucement : Boolean = false
)
