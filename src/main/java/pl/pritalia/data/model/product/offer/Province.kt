/*
 * Serializable province record with a numeric id, a name, and creation and update timestamps kept
 * as strings.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class Province(
    val createdAt: String,
    val id: Long,
    val name: String,
    val updatedAt: String
)
