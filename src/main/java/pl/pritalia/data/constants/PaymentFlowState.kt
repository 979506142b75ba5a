/*
 * A Serializable set of the eight steps a payment flow can be in, from item details through the
 * webview to result information.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class PaymentFlowState: Serializable {
    ITEM_DETAILS,
    OPTIONS_LIST,
    SUMMARY,
    WEBVIEW,
    WAITING_FOR_PAYMENT_RESULT,
    PAYMENT_FINISHED,
    BANK_TRANSFER_DETAILS,
    RESULT_INFORMATION
}
