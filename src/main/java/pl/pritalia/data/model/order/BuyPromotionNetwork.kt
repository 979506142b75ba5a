/*
 * Serializable record of an integer total and order id, with a payment URL that may be null.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class BuyPromotionNetwork(
    val total: Int,
    val payUrl: String?,
    val orderId: Int
)
