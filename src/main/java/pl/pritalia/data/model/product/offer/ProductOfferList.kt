/*
 * Serializable wrapper pairing a count field with a list of decoded ProductOffer items.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferList(
    val count: Int,
    val items: List<ProductOffer>
)
