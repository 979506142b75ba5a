/*
 * Kotlinx-serializable attribute holding its id, name, kind and list of values.
 */
package pl.pritalia.model.product.response.attributes

import kotlinx.serialization.Serializable

@Serializable
data class AttributeNetwork(
    val id: Int,
    val name: String,
    val type: AttributeTypeNetwork,
    val values: List<AttributeValueNetwork>,
)
