/*
 * Serializable province with an id and name, each of which may be null.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _Province(
    val id: Long?,
    val name: String?,
)
