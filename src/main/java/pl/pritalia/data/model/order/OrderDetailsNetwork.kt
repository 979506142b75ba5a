/*
 * Holds an order's id, total and status as kotlinx-serializable network data.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsNetwork(
    val orderId: Int,
    val total: Int,
    val status: OrderStatusNetwork
) {
    enum class OrderStatusNetwork {
        /**
         * Lowercase names are the exact serialized status strings, since none carries a
         * SerialName.
         */
        placed, canceled, paid, processing, finished, interrupted
    }
}
