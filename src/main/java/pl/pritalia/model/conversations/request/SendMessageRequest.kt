/*
 * Serializable request whose only field is the text content of the message being sent.
 */
package pl.pritalia.model.conversations.request

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(val content: String)
