/*
 * Navigation events the processing activity collects from its view model: a summary with four
 * flags, or an error without data.
 */
package pl.pritalia.activity.payment.processing

sealed class PaymentProcessingViewEvent {
    data class OpenPaymentSummary(val error: Boolean,
                                  val isBasketPayment: Boolean,
                                  val isPromotion: Boolean,
                                  val isAnnoucement: Boolean
    ) : PaymentProcessingViewEvent()
    object OpenPaymentError: PaymentProcessingViewEvent()
}
