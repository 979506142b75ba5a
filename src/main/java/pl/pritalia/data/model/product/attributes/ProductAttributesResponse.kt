/*
 * Serializable response pairing an integer state with an Attributes result.
 */
package pl.pritalia.data.model.product.attributes

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributesResponse(
    val state: Int,
    val result: Attributes
)
