/*
 * Kotlinx-serializable request body holding a single text field, content.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val content: String
)
