/*
 * Serializable record of one basket offer with its name, price, commission value, availability and
 * image.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.v2.offer.ProductOfferShippingNetwork

/**
 * No field has a default, so each is required when decoding; only shipping may be null.
 */
@Serializable
data class BasketProduct(
    val productOfferId: Long,
    val name: String,
    val price: Long,
    val commissionValue: Long,
    val isAvailable: Boolean,
    val imageUrl: String,
    val shipping: ProductOfferShippingNetwork?
)
