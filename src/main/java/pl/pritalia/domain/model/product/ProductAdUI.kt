/*
 * Pairs an ad id with its click URL and image path.
 */
package pl.pritalia.domain.model.product

data class ProductAdUI(
    val id: Int,
    val clickUrl: String,
    val imagePath: String
)
