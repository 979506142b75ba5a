/*
 * Holds a product's summary fields, keeping price as a string alongside a favorite flag.
 */
package pl.pritalia.domain.product.model

data class SimpleProduct(
    val id: Int,
    val ownerId: Int,
    val title: String,
    val price: String,
    val imagePath: String,
    val isFavorite: Boolean
)
