/*
 * Serializable immutable record pairing a product attribute's id and name with one value's id and
 * name.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class Attribute(val attributeId: Long,
                     val attributeName: String,
                     val valueId: Long,
                     val valueName: String)
