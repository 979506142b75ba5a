/*
 * Describes one option with its own id and name plus parentId and parentName; checked defaults to
 * false.
 */
package pl.pritalia.domain.product.model.attributes

data class AttributeOption(
    val id: Int,
    val parentId: Int,
    val name: String,
    val parentName: String,
    val checked: Boolean = false
)
