/*
 * Serializable wrapper pairing an integer state with a ProductOfferList result.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferResponse(
    val state: Int,
    val result: ProductOfferList
)
