/*
 * Serializable wrapper pairing an integer state with a ProductAttributesNetwork result payload.
 */
package pl.pritalia.model.product.response.template

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributesTemplateNetwork(
    val state: Int,
    val result: ProductAttributesNetwork
)
