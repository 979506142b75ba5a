/*
 * Plain value holder for a created product's id, name, description and Double price.
 */
package pl.pritalia.domain.product.model

data class CreateProductResult(
    val id: Int,
    val name: String,
    val description: String,
    val price: Double
)
