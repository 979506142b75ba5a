/*
 * Serializable value for one message thread with a closed flag; its send date stays a plain
 * string.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable

@Serializable
data class MessageThreadNetwork(
    val id: Int,
    val title: String,
    val content: String,
    val sendDate: String,
    val avatarPath: String,
    val isClosed: Boolean
)
