/*
 * Holds a created order's id, total, and optional payment title with its value.
 */
package pl.pritalia.domain.model.basket

data class CreateOrderUI(
    val orderId: Long,
    val total : Int,
    val paymentTitle: String?,
    val paymentValue: Int
)
