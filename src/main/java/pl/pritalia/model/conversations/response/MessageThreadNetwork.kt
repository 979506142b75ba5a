/*
 * Serializable thread record whose fields all lack defaults, so decoding fails when any field is
 * missing.
 */
package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

@Serializable
data class MessageThreadNetwork(
    val id: Int,
    val title: String,
    val content: String,
    val sendDate: String,
    val avatarPath: String
)
