/*
 * Holds one attribute value of a product template as an id and a name.
 */
package pl.pritalia.domain.product.model.template

data class ProductAttributeValue(
    val id: Int,
    val name: String
)
