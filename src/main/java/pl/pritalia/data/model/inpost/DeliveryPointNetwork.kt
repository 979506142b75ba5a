/*
 * Describes one delivery point as decoded from JSON, nesting its location and address models.
 */
package pl.pritalia.data.model.inpost

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field here accepts a JSON null.
 */
@Serializable
data class DeliveryPointNetwork(
    val name: String,
    val location: LocationNetwork,
    @SerialName("location_description")
    val description: String,
    @SerialName("opening_hours")
    val openingHours: String,
    @SerialName("address_details")
    val address: DeliveryPointAddressNetwork
)
