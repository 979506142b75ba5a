/*
 * Copies the order id, total, payment title and payment value from the nested result of a
 * create-order response into a CreateOrderUI without any conversion or formatting.
 */
package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.basket.createOrder.CreateOrderResponse
import pl.pritalia.domain.model.basket.CreateOrderUI

class CreateOrderMapper @Inject constructor() {

    fun map(
        createOrder: CreateOrderResponse
    ): CreateOrderUI {
        return CreateOrderUI(
            orderId = createOrder.result.orderId, total = createOrder.result.total,
            paymentTitle = createOrder.result.paymentTitle, paymentValue = createOrder.result.paymentValue
        )
    }

}
