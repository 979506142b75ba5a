/*
 * Serializable record pairing an integer id with a string name.
 */
package pl.pritalia.data.model.product.attributes

import kotlinx.serialization.Serializable

@Serializable
data class AttributeValue(
    val id: Int,
    val name: String
)
