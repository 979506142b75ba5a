/*
 * Domain product combining the network fields with a preformatted price string.
 */
package pl.pritalia.domain.product.model.product

data class Product(
    val id: Int,
    val name: String,
    val price: Int,
    val formattedPrice: String,
    val imagePath: String,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
)
