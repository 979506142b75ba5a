/*
 * Serializable pair of an integer id and a string title.
 */
package pl.pritalia.model.common.location.contact

import kotlinx.serialization.Serializable

@Serializable
data class ContactTopicNetwork(
    val id: Int,
    val title: String,
)
