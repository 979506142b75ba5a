/*
 * Serializable delivery option: a method name, an optional choice, custom name and integer custom
 * price, and a personalAvailable flag.
 */
package pl.pritalia.data.model.product.create

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryRequest(
    val methodName: String,
    val choiceName: String?,
    val customName: String?,
    val customPrice: Int?,
    val personalAvailable: Boolean,
)
