/*
 * Serializable basket item carried in a message, with integer price and commission values.
 */
package pl.pritalia.data.model.messaging

import kotlinx.serialization.Serializable

@Serializable
data class MessageBasketItemNetwork(
    val id: Int,
    val name: String,
    val imagePath: String,
    val commissionValue: Int,
    val price: Int
)
