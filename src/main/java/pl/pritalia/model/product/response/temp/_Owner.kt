/*
 * Serializable record holding only an owner's integer id, which cannot be null.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _Owner (
    val id: Int
)
