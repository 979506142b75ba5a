/*
 * Serializable basket item; kotlinx serialization reads and writes each property under its own
 * name.
 */
package pl.pritalia.model.conversations.response

import kotlinx.serialization.Serializable

@Serializable
data class MessageBasketItemNetwork(
    val id: Int,
    val name: String,
    val imagePath: String,
    val shippingName: String,
    val commissionValue: Int,
)
