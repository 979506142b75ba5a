/*
 * Serializable holder pairing an id and name with a list of attributes.
 */
package pl.pritalia.model.product.response.template

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributesNetwork(
    val id: Int,
    val name: String,
    val attributes: List<ProductAttributeNetwork>
)
