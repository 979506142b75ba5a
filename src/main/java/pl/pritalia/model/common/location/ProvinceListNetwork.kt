/*
 * Serializable wrapper pairing an integer state value with a list of provinces.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class ProvinceListNetwork(
    val state: Int,
    val result: List<ProvinceNetwork>
)
