/*
 * Domain basket item, filled field by field by MessageBasketShippingMapper.
 */
package pl.pritalia.domain.conversations.model

data class MessageBasketItem(
    val id: Int,
    val name: String,
    val imagePath: String,
    val shippingName: String,
    val commissionValue: Int
)
