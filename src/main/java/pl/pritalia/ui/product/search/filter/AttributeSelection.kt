/*
 * Pairs a chosen attribute value's id and name with its parent's.
 */
package pl.pritalia.ui.product.search.filter

data class AttributeSelection(
    val parentId: Int,
    val parentName: String,
    val valueId: Int,
    val valueName: String,
)
