/*
 * Serializable shipping option: a DeliveryNameNetwork method and its label, plus a shipping name,
 * price and personal-availability flag, each of which may be null.
 */
package pl.pritalia.model.product.response.details

import kotlinx.serialization.Serializable

@Serializable
data class ProductShippingNetwork(
    val methodName: DeliveryNameNetwork,
    val methodLabel: String,
    val shippingName: String?,
    val price: Int?,
    val personalAvailable: Boolean?,
)
