/*
 * Serializable pair holding an integer topic and string content.
 */
package pl.pritalia.model.common.location.contact

import kotlinx.serialization.Serializable

@Serializable
data class ContactFormNetwork(
    val topic: Int,
    val content: String,
)
