package pl.pritalia.data.model.inpost

import kotlinx.serialization.Serializable

/**
 * Location coordinates from InPost API
 */
@Serializable
data class LocationNetwork(
    val longitude: Double,
    val latitude: Double
)
