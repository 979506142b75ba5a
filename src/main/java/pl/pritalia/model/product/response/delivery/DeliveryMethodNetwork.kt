/*
 * Holds one delivery method decoded by kotlinx.serialization.
 */
package pl.pritalia.model.product.response.delivery

import kotlinx.serialization.Serializable
import pl.pritalia.model.product.response.details.DeliveryNameNetwork

/**
 * choices defaults to null, so input lacking that field still decodes.
 */
@Serializable
data class DeliveryMethodNetwork(
    val name: DeliveryNameNetwork,
    val label: String,
    val type: DeliveryMethodTypeNetwork,
    val choices: List<DeliveryChoiceNetwork>? = null,
)
