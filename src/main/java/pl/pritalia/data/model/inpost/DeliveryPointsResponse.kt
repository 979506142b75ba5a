package pl.pritalia.data.model.inpost

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response from InPost API for delivery points
 */
@Serializable
data class DeliveryPointsResponse(
    val page: Int,
    @SerialName("per_page")
    val perPage: Int,
    val items: List<DeliveryPointNetwork>
)
