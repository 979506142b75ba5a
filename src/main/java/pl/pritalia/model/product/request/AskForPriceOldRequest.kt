/*
 * Serializable request body that pairs a product offer number with an Int price.
 */
package pl.pritalia.model.product.request

import kotlinx.serialization.Serializable

@Serializable
data class AskForPriceOldRequest(
    val productOffer: Int,
    val price: Int
)
