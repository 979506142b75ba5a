/*
 * Groups a list of product attributes under a shared id and name.
 */
package pl.pritalia.domain.product.model.template

data class ProductAttributes(
    val id: Int,
    val name: String,
    val attributes: List<ProductAttribute>
)
