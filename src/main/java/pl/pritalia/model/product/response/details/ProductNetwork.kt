/*
 * Holds one product's details for kotlinx.serialization. No field is nullable or has a default, so
 * input missing any field fails to decode; price is a whole Int.
 */
package pl.pritalia.model.product.response.details

import kotlinx.serialization.Serializable

@Serializable
data class ProductNetwork(
    val id: Int,
    val name: String,
    val description: String,
    val categoryName: String,
    val location: String,
    val price: Int,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
    val shipping: ProductShippingNetwork,
    val attributes: List<ProductSimpleAttributeNetwork>,
    val images: List<String>,
    val owner: ProductOwnerNetwork
)
