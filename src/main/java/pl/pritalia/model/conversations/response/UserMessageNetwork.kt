/*
 * Holds one conversation message as kotlinx.serialization decodes it; the send date stays plain
 * text, and isSent is a single flag.
 */
package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

@Serializable
data class UserMessageNetwork(
    val id: Int,
    val content: String,
    val sendDate: String,
    val avatarPath: String,
    val isSent: Boolean,
)
