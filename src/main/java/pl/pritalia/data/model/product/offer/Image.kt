/*
 * Serializable image record holding a stored path and string timestamps.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val createdAt: String,
    val id: Long,
    val imagePath: String,
    val updatedAt: String,
)
