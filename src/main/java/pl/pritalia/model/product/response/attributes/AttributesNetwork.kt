/*
 * Serializable model holding an integer id with its list of AttributeNetwork entries.
 */
package pl.pritalia.model.product.response.attributes

import kotlinx.serialization.Serializable

@Serializable
data class AttributesNetwork(
    val id: Int,
    val attributes: List<AttributeNetwork>
)
