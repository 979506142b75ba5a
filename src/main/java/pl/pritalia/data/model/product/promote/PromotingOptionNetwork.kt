/*
 * Serializable charge option with working days, price and a nullable old price.
 */
package pl.pritalia.data.model.product.promote

import kotlinx.serialization.Serializable

@Serializable
data class PromotingOptionNetwork(
    val id: Int,
    val workingDays: Int,
    val price: Int,
    val oldPrice: Int?
)
