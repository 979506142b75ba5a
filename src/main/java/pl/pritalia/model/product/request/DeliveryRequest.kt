/*
 * Serializable request body describing a delivery option: a method name, an optional choice, an
 * optional custom name and price, and a personal-availability flag.
 */
package pl.pritalia.model.product.request

import kotlinx.serialization.Serializable
import pl.pritalia.model.product.response.delivery.DeliveryChoiceNetwork
import pl.pritalia.model.product.response.details.DeliveryNameNetwork

/**
 * Nullable properties have no defaults here, so by default kotlinx.serialization decoding requires
 * every key to be present, even when its value is null.
 */
@Serializable
data class DeliveryRequest(
    val methodName: DeliveryNameNetwork,
    val choiceName: DeliveryChoiceNetwork.Name?,
    val customName: String?,
    val customPrice: Int?,
    val personalAvailable: Boolean,
)
