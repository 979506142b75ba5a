/*
 * Serializable platform advert record with image path, click URL, click count and string
 * timestamps.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class PlatformAdNetwork(
    val id: Int,
    val imagePath: String,
    val clickCount: Int,
    val clickUrl: String,
    val createdAt: String,
    val updatedAt: String,
)
