/*
 * Serializable city with an id and a name, either of which may be null.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _City(
    val id: Long?,
    val name: String?,
)
