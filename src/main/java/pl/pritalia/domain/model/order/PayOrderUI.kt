package pl.pritalia.domain.model.order

/**
 * Domain model for payment order UI
 */
data class PayOrderUI(
    val id: Long,
    val totalAmount : Long,
    val paymentToken : String,
    val paymentUrl : String,
    val status : String
) {
    /**
     * Represents types of payment transaction state
     */
    enum class TransactionTypeUI {
        /**
         * status stays a String. valueOf throws for any name not matched here exactly.
         */
        STARTED,
        REJECTED,
        PAID,
        INVALID,
        CREATED,
        CONFIRMED,
        UNVERIFIED
    }
}
