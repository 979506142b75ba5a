/*
 * Serializable record pairing an image id with its path; either may be null.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _ItemImage (
    val id: Long?,
    val imagePath: String?
)
