/*
 * Serializable container decoding a thread, its message list and basket shipping data together
 * from one payload.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable

@Serializable
data class ThreadDetailsNetwork(
    val messageThread: MessageThreadNetwork,
    val messages: List<MessageNetwork>,
    val messageBasketShipping: MessageBasketShippingNetwork
)
