/*
 * Groups event values: two carry an error message, one carries payment data (URL, order id,
 * promotion flag), and one has no data.
 */
package pl.pritalia.activity.payment.summary

interface OrderSummaryViewEvent {

    /**
     * The message here is an Int, unlike the String text in ShowNetworkError.
     */
    data class ShowGenericNetwork(val message: Int) : OrderSummaryViewEvent

    data class ShowNetworkError(val message: String) : OrderSummaryViewEvent

    data class NavigatePaymentScreen(
        val paymentUrl: String,
        val orderId: Int,
        val isPromotion: Boolean
    ) : OrderSummaryViewEvent

    /**
     * A single shared object, because this event carries no data.
     */
    object NavigateMainActivity : OrderSummaryViewEvent
}
