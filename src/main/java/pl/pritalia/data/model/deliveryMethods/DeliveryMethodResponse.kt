/*
 * Serializable delivery option holding a name, display label, method type and an optional list of
 * choices.
 */
package pl.pritalia.data.model.deliveryMethods

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryMethodResponse(
    val name: DeliveryName,
    val label: String,
    val type: DeliveryMethodType,
    val choices: List<ChoiceResponse>? = null
)
