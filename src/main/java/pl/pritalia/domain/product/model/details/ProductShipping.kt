/*
 * Carries a product's shipping method; every field after the method label is nullable.
 */
package pl.pritalia.domain.product.model.details

data class ProductShipping(
    val methodName: DeliveryName,
    val methodLabel: String,
    val shippingName: String?,
    val price: Int?,
    val priceFormatted: String?,
    val personalAvailable: Boolean?
)
