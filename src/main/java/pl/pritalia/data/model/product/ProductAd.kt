/*
 * Serializable ad record; toUi drops its click count and both timestamp strings.
 */
package pl.pritalia.data.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductAd(
    val clickCount: Int,
    val clickUrl: String,
    val createdAt: String,
    val id: Int,
    val imagePath: String,
    val updatedAt: String
)
