/*
 * Serializable image record; its path and timestamps stay plain strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val createdAt: String,
    val id: Long,
    val imagePath: String,
    val updatedAt: String
)
