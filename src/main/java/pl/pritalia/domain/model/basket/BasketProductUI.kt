/*
 * Holds one basket entry's display data: offer id, name, price, commission, availability, image
 * and optional shipping details.
 */
package pl.pritalia.domain.model.basket

import pl.pritalia.domain.model.product.ProductDetails

data class BasketProductUI(
    val commissionValue: Long,
    val isAvailable: Boolean,
    val name: String,
    val price: Long,
    val productOfferId: Long,
    val imageUrl: String,
    val shipping: ProductDetails.Shipping?,
)
