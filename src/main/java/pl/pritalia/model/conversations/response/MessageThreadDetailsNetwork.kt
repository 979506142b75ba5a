/*
 * Bundles a message thread, its messages and a nullable basket shipping record into one
 * serializable object.
 */
package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

@Serializable
data class MessageThreadDetailsNetwork(
    val messageThread: MessageThreadNetwork,
    val messages: List<UserMessageNetwork>,
    val messageBasketShipping: MessageBasketShippingNetwork?
)
