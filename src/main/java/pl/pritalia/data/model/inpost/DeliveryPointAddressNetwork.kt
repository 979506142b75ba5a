/*
 * Holds a delivery point's address as decoded from snake_case JSON keys.
 */
package pl.pritalia.data.model.inpost

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only buildingNumber may hold null.
 */
@Serializable
data class DeliveryPointAddressNetwork(
    val city: String,
    @SerialName("post_code")
    val postalCode: String,
    val street: String,
    @SerialName("building_number")
    val buildingNumber: String?
)
