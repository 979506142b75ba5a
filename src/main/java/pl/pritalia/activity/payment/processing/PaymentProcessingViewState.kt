/*
 * Immutable snapshot of the order being paid for and its payment flags.
 */
package pl.pritalia.activity.payment.processing

data class PaymentProcessingViewState(
    val orderId: Int = 0,
    val isBasketPayment: Boolean = false,
    val isPromotion: Boolean = false,
    val isAnnoucement: Boolean = false
)
