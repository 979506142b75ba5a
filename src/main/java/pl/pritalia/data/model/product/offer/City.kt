/*
 * Serializable city with its province; creation and update times stay raw strings.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: Long,
    val createdAt: String,
    val name: String,
    val province: Province,
    val updatedAt: String,
)
