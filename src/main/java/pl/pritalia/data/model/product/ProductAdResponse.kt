/*
 * Serializable response wrapping a ProductAd list with an integer state.
 */
package pl.pritalia.data.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductAdResponse(
    val result: List<ProductAd>,
    val state: Int
)
