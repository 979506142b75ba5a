/*
 * Holds a city decoded by kotlinx.serialization, with its id, name and nested province record.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityNetwork(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String,
    @SerialName("province")
    val province: ProvinceNetwork
)
