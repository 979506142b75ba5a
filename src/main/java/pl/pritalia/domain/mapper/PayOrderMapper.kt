/*
 * Builds a PayOrderUI from the result part of a pay-order response, copying the id, total amount,
 * payment token and payment URL unchanged. A private function beside it translates network
 * transaction types into the UI transaction enum.
 */
package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.order.PayOrderResponse
import pl.pritalia.domain.model.order.PayOrderUI

class PayOrderMapper @Inject constructor() {

    fun map(
        order: PayOrderResponse
    ): PayOrderUI {
        // status takes the status label text as it is, without converting it to the UI enum.
        return PayOrderUI(
            id = order.result.id, totalAmount = order.result.totalAmount,
            paymentToken = order.result.paymentToken, paymentUrl = order.result.paymentUrl,
            status = order.result.status.label
        )
    }

    /**
     * Each of the seven network transaction types maps to the UI constant with the same name in
     * upper case. Because the when returns a value, it must cover every network type.
     */
    private fun mapTransactionStatus(transactionType: PayOrderResponse.TransactionType): PayOrderUI.TransactionTypeUI {
        return when (transactionType) {
            PayOrderResponse.TransactionType.started -> PayOrderUI.TransactionTypeUI.STARTED
            PayOrderResponse.TransactionType.rejected -> PayOrderUI.TransactionTypeUI.REJECTED
            PayOrderResponse.TransactionType.paid -> PayOrderUI.TransactionTypeUI.PAID
            PayOrderResponse.TransactionType.invalid -> PayOrderUI.TransactionTypeUI.INVALID
            PayOrderResponse.TransactionType.created -> PayOrderUI.TransactionTypeUI.CREATED
            PayOrderResponse.TransactionType.confirmed -> PayOrderUI.TransactionTypeUI.CONFIRMED
            PayOrderResponse.TransactionType.unverified -> PayOrderUI.TransactionTypeUI.UNVERIFIED
        }
    }

}
