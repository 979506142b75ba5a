/*
 * Serializable request pairing a topic id with a message that may be null.
 */
package pl.pritalia.data.model.common

import kotlinx.serialization.Serializable

@Serializable
data class SystemMessageRequest(
    val topicId: Long,
    val message: String?
)
