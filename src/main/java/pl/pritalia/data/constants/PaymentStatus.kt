/*
 * A plain, non-Serializable payment outcome: complete, still waiting, or failed.
 */
package pl.pritalia.data.constants

enum class PaymentStatus {
    COMPLETE,
    WAITING,
    FAILED
}
