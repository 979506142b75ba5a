/*
 * Product summary decoded with kotlinx.serialization, carrying three integer price figures, an
 * image path, and nested seller and shipping objects.
 */
package pl.pritalia.data.model.product.summary

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.v2.offer.ProductOfferShippingNetwork

/**
 * The plugin-generated serializer needs every property type to be serializable too, including the
 * nested seller and shipping types.
 */
@Serializable
data class SummaryResponse(
    val id: Int,
    val name: String,
    val price: Int,
    val commissionPrice: Int,
    val totalPrice: Int,
    val imagePath: String,
    val seller: SummarySellerNetwork,
    val shipping: ProductOfferShippingNetwork,
)
