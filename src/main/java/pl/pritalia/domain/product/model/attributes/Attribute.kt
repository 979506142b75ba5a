/*
 * Groups an attribute's id, name and type with its list of options.
 */
package pl.pritalia.domain.product.model.attributes

data class Attribute(
    val id: Int,
    val name: String,
    val type: AttributeType,
    val values: List<AttributeOption>
)
