/*
 * Serializable message shipment grouping basket items, reusing the basket response's shipping
 * status type, plus a sent flag.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.basket.BasketResponse

@Serializable
data class MessageBasketShippingNetwork(
    val id: Int,
    val title: String,
    val items: List<MessageBasketItemNetwork>,
    val shippingStatus: BasketResponse.ShippingStatusNetwork,
    val isSent: Boolean
)
