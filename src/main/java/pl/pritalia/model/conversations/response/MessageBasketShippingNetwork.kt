/*
 * Serializable shipping group holding its basket items, a status and a sent flag.
 */
package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

@Serializable
data class MessageBasketShippingNetwork(
    val id: Int,
    val title: String,
    val items: List<MessageBasketItemNetwork>,
    val shippingStatus: ShippingStatusNetwork,
    val isSent: Boolean
) {
    enum class ShippingStatusNetwork {
        /**
         * By default these lowercase names are the serialized values, so any other status string
         * fails decoding.
         */
        ready, pending, required, canceled
    }
}
