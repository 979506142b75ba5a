/*
 * Serializable holder pairing an order id and integer total with a payment URL.
 */
package pl.pritalia.data.model.product

import kotlinx.serialization.Serializable

@Serializable
data class BuyProductResponse(
    val orderId: Int,
    val total: Int,
    val payUrl: String
)
