/*
 * Carries one decoded offer category, keeping its timestamps as unparsed strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

/**
 * Only the nullable fields may hold null values.
 */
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
