/*
 * Holds a basket's shipping summary for kotlinx serialization: an optional name and price, two
 * product-unavailability flags and a shipping status.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable

/**
 * The name and price may be null, but both flags and the status must be present.
 */
@Serializable
data class BasketShippingNetwork(
    val shippingName: String?,
    val shippingPrice: Int?,
    val isUnavailableSomeProduct: Boolean,
    val isUnavailableAllProducts: Boolean,
    val shippingStatus: BasketResponse.ShippingStatusNetwork
)
