/*
 * Serializable offer category record; timestamps stay raw strings, and alias, image path and main
 * flag may be null.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferCategory(
    val aliasName: String?,
    val createdAt: String,
    val id: Long,
    val imagePath: String?,
    val isMain: Boolean?,
    val level: Int,
    val name: String,
    val showAllButton: Boolean,
    val updatedAt: String
)
