/*
 * Serializable wire shape of a product as received; property names serve as the JSON keys by
 * default.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class SimpleProductNetwork(
    val id: Int,
    val name: String,
    val price: Int,
    val imagePath: String,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
)
