/*
 * Holds one attribute-and-value pairing in which every field may be null.
 */
package pl.pritalia.domain.product.model.temp

data class _AttributeOld(
    val attributeId: Long?,
    val attributeName: String?,
    val valueId: Long?,
    val valueName: String?,
)
