package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

/**
 * The id of the message thread that asking for a product opens or joins.
 */
@Serializable
data class MessageThreadIdNetwork(val id: Int)
