/*
 * Immutable static page with an id, an optional title and required content.
 */
package pl.pritalia.domain.common.model

data class StaticPage(
    val id: Int,
    val title: String?,
    val content: String
)
