/*
 * Kotlinx-serializable id and name pair, one entry of an attribute's values list.
 */
package pl.pritalia.model.product.response.attributes

import kotlinx.serialization.Serializable

@Serializable
data class AttributeValueNetwork(
    val id: Int,
    val name: String,
)
