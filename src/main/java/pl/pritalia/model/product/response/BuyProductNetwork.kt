/*
 * Serializable buy-product result carrying the order id, an integer total and a payment URL.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class BuyProductNetwork(
    val orderId:   Int,
    val total:     Int,
    val payUrl:    String
)
