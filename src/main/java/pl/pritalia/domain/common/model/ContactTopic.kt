/*
 * Contact topic pairing an id with its display title.
 */
package pl.pritalia.domain.common.model

data class ContactTopic(
    val id: Int,
    val title: String,
)
