/*
 * Serializable static page record in which name and title may be null but content may not.
 */
package pl.pritalia.model.common.location.staticPage

import kotlinx.serialization.Serializable

@Serializable
data class StaticPageNetwork(
    val id: Int,
    val name: String?,
    val title: String?,
    val content: String,
)
