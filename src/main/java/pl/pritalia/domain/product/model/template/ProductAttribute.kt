/*
 * Describes one product attribute: its input type (radio, checkbox or select) and its allowed
 * values.
 */
package pl.pritalia.domain.product.model.template

data class ProductAttribute(
    val id: Int,
    val name: String,
    val type: Type,
    val values: List<ProductAttributeValue>
) {
    enum class Type {
        radio, checkbox, select
    }
}
