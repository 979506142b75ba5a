/*
 * Pairs decoded offers with a count that nothing here checks against the list size.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferList(
    val count: Int,
    val items: List<ProductOffer>
)
