/*
 * Pairs a delivery name, label and type; choices default to null when omitted.
 */
package pl.pritalia.domain.product.model.delivery

import pl.pritalia.domain.product.model.details.DeliveryName

data class DeliveryMethod(
    val name: DeliveryName,
    val label: String,
    val type: DeliveryMethodType,
    val choices: List<DeliveryChoice>? = null
)
