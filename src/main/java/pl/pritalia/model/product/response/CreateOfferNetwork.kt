/*
 * Serializable data holder for an offer's id, name, description and Double price.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class CreateOfferNetwork(
    val id: Int,
    val name: String,
    val description: String,
    val price: Double
)
