/*
 * Serializable category reference holding only a numeric id, which cannot be null.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _Category(
    val id: Long,
)
