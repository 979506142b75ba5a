/*
 * Created order's details decoded via kotlinx.serialization; the JSON key "id" fills orderId, and
 * paymentTitle accepts null.
 */
package pl.pritalia.data.model.basket.createOrder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResult(
    @SerialName("id")
    val orderId: Long,
    val total: Int,
    val paymentTitle: String?,
    val paymentValue: Int,
)
