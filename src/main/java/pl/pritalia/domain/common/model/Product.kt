/*
 * Immutable product value that carries the price both as an Int and as preformatted text, plus
 * promoted and favorite flags.
 */
package pl.pritalia.domain.common.model

data class Product(
    val id: Int,
    val name: String,
    val transactionUsername: String?,
    val price: Int,
    val formattedPrice: String,
    val imagePath: String,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
)
