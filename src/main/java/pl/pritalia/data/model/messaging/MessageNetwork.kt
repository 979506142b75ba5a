/*
 * Serializable value for one message; the send date stays an unparsed string.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable

@Serializable
data class MessageNetwork(
    val id: Int,
    val content: String,
    val sendDate: String,
    val avatarPath: String,
    val isSent: Boolean
)
