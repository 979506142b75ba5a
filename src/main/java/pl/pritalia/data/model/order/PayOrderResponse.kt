/*
 * Describes a serializable pay-order reply: a state code and a result holding the transaction id,
 * total amount, payment token and URL, plus a status whose name is one of fixed enum values.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class PayOrderResponse(
    val state: Int,
    val result: PayOrderResult
) {
    @Serializable
    data class PayOrderResult(
        val id: Long,
        val status: TransactionStatus,
        val totalAmount: Long,
        val paymentToken: String,
        val paymentUrl: String
    )

    @Serializable
    data class TransactionStatus(
        val id: Long,
        val name: TransactionType,
        val label: String
    )

    /**
     * Constant names are lowercase because kotlinx serialization matches enum values by constant
     * name, so a status name outside this set fails decoding.
     */
    enum class TransactionType {
        started,
        rejected,
        paid,
        invalid,
        created,
        confirmed,
        unverified
    }
}
