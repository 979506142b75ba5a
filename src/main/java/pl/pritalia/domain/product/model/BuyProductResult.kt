/*
 * Holds an order id, an integer total and a payment URL returned after a purchase.
 */
package pl.pritalia.domain.product.model

data class BuyProductResult(
    val orderId: Int,
    val total: Int,
    val payUrl: String
)
