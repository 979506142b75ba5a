/*
 * Kotlinx-serializable record of one shipping option on a product offer, with its delivery method,
 * optional size choice, labels, price and personal-availability flag.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.deliveryMethods.DeliveryName

@Serializable
data class ProductOfferShippingNetwork(
    val methodName: DeliveryName,
    val choiceName: ChoiceName?,
    val methodLabel: String,
    val shippingName: String?,
    val methodDescription: String?,
    val price: Int?,
    val personalAvailable: Boolean?
) {
    enum class ChoiceName {
        small,
        medium,
        large
    }
}
