/*
 * Holds order-summary values: formatted price, commission and total strings, a numeric Long price,
 * and shipping details.
 */
package pl.pritalia.domain.model.product

data class OrderSummaryUI(
    val id: Int,
    val name: String,
    val price: String,
    val decimalPrice: Long,
    val commissionPrice: String,
    val totalPrice: String,
    val imagePath: String,
    val sellerName: String,
    val shipping: ProductDetails.Shipping
)
