/*
 * Pairs an attribute's id and name with the id and name of its value, as serializable data.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class Attribute(
    val attributeId: Long,
    val attributeName: String,
    val valueId: Long,
    val valueName: String
)
