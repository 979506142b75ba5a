/*
 * Domain shipping block of a conversation basket, whose status values mirror the network enum one
 * to one.
 */
package pl.pritalia.domain.conversations.model

data class MessageBasketShipping(
    val id: Int,
    val title: String,
    val items: List<MessageBasketItem>,
    val shippingStatus: ShippingStatus,
    val isSent: Boolean
) {
    enum class ShippingStatus {
        ready,
        pending,
        required,
        canceled
    }
}
