/*
 * Serializable flag definition with id, name and label; ServiceFlag nests one per entry.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class ServiceFlagX(
    val createdAt: String,
    val id: Int,
    val label: String,
    val name: String,
    val updatedAt: String
)
