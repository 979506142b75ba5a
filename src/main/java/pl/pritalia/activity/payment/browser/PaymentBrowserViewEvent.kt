/*
 * Events that PaymentBrowserActivity collects from its view model: load a URL, or go to payment
 * processing.
 */
package pl.pritalia.activity.payment.browser

sealed interface PaymentBrowserViewEvent {
    data class LoadUrl(val url: String) : PaymentBrowserViewEvent
    data class NavigatePaymentProcessing(
        val orderId: Int,
        val isBasketPayment: Boolean,
        val isPromotion: Boolean,
        val isAnnoucement: Boolean
    ) :
        PaymentBrowserViewEvent
}
