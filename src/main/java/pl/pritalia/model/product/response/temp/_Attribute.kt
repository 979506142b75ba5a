/*
 * Serializable pairing of an attribute id and name with a value id and name, all nullable.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _Attribute(
    val attributeId: Long?,
    val attributeName: String?,
    val valueId: Long?,
    val valueName: String?,
)
