/*
 * Serializable province record pairing an integer id with a display name.
 */
package pl.pritalia.data.model.product.province

import kotlinx.serialization.Serializable

@Serializable
data class Province(
    val id: Int,
    val name: String
)
