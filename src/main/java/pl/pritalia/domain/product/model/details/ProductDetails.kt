/*
 * Bundles one product's fields: price held both as an Int and as preformatted text, plus shipping,
 * attributes, image strings and owner.
 */
package pl.pritalia.domain.product.model.details

data class ProductDetails(
    val id: Int,
    val name: String,
    val description: String,
    val categoryName: String,
    val location: String,
    val price: Int,
    val priceFormatted: String,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
    val shipping: ProductShipping,
    val attributes: List<ProductSimpleAttribute>,
    val images: List<String>,
    val owner: ProductOwner
)
