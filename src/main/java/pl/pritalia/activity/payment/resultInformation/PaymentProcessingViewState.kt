/*
 * Holds one product offer id for the payment processing view, defaulting to 0.
 */
package pl.pritalia.activity.payment.resultInformation

data class PaymentProcessingViewState(
    val productOfferId: Int = 0
)
