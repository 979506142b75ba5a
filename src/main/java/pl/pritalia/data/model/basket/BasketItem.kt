/*
 * Groups one seller's basket products with whether they can be bought, their shipping status and
 * optional shipping details.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable

@Serializable
data class BasketItem(
    val seller: BasketProductOwner,
    val items: List<BasketProduct>,
    val isBuyAvailable: Boolean,
    val shippingStatus: BasketResponse.ShippingStatusNetwork,
    val basketShipping: BasketShippingNetwork?
)
