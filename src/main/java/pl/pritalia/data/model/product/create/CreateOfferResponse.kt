/*
 * Serializable record of a created offer: its id, name, description and price.
 */
package pl.pritalia.data.model.product.create

import kotlinx.serialization.Serializable

@Serializable
data class CreateOfferResponse(
    val id: Int,
    val name: String,
    val description: String,
    val price: Double,
)
