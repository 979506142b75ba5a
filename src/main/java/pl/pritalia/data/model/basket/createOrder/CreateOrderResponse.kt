/*
 * Deserializable order-creation reply holding a numeric state plus the created order's details.
 */
package pl.pritalia.data.model.basket.createOrder

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val state: Int,
    val result: CreateOrderResult
)
