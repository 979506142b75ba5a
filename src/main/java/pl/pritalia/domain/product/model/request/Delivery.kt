/*
 * Describes shipping for a product: the method, an optional named choice, an optional custom name
 * and price, and a personal-availability flag.
 */
package pl.pritalia.domain.product.model.request

import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.details.DeliveryName

data class Delivery(
    val methodName: DeliveryName,
    val choiceName: DeliveryChoice.Name?,
    val customName: String?,
    val customPrice: Int?,
    val personalAvailable: Boolean
)
