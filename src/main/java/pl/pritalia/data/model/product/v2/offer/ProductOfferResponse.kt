/*
 * Holds one product offer decoded from a network response, grouping listing details, price, flags,
 * shipping, attributes, images, owner and location identifiers in one immutable value.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, and cityId is the only one that accepts null.
 */
@Serializable
data class ProductOfferResponse(
    val id: Int,
    val name: String,
    val description: String,
    val categoryId: Int,
    val categoryName: String,
    val location: String,
    val price: Int,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
    val shipping: ProductOfferShippingNetwork,
    val attributes: List<ProductOfferAttributeNetwork>,
    val images: List<String>,
    val owner: ProductOfferOwner,
    val provinceId: Int,
    val cityId: Int?,
    val showRateButton: Boolean,
    val categoryPath: List<String>
)
