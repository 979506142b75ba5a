/*
 * Serializable request body that carries only a price, held as a Long.
 */
package pl.pritalia.model.product.request

import kotlinx.serialization.Serializable

@Serializable
data class AskForPriceRequest(
    val price: Long
)
