/*
 * Serializable data model pairing an integer total price with a list of ChargeNetwork entries.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class PromotionOrderNetwork(
    val totalPrice: Int,
    val charges: List<ChargeNetwork>
)
