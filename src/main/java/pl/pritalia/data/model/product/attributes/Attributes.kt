/*
 * Serializable group with its own id and name, holding a list of ProductAttribute entries.
 */
package pl.pritalia.data.model.product.attributes

import kotlinx.serialization.Serializable

@Serializable
data class Attributes(
    val id: Int,
    val name: String,
    val attributes: List<ProductAttribute>
)
