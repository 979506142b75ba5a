/*
 * Wraps an integer state and a result list of CityNetwork items for kotlinx serialization.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class CityListNetwork (
    val state: Int,
    val result: List<CityNetwork>
)
