/*
 * Carries a serializable paged query: an optional category id, page number and page limit.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferRequest(
    val categoryId: Long?,
    val pageNumber: Int,
    val pageLimit: Int
)
