/*
 * Serializable data model that carries charges only as a plain list of integers.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class PromotionOrderRequest(
    val charges: List<Int>
)
