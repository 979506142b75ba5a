/*
 * Wraps a serializable reply that pairs an integer state with a ProductOfferList result.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferResponse(
    val state: Int,
    val result: ProductOfferList
)
