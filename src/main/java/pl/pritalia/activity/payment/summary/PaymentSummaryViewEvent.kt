/*
 * Events for the payment summary screen; the only case carries an order id and a payment URL.
 */
package pl.pritalia.activity.payment.summary

sealed interface PaymentSummaryViewEvent {
    data class NavigatePayment(val orderId: Int, val paymentUrl: String) : PaymentSummaryViewEvent
}
