/*
 * Holds one product's data as a serializable data class, with nested shipping, attributes, images
 * and owner; only cityId may be null.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding input that lacks a non-null field throws.
 */
@Serializable
data class ProductEditResponse(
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
    val images: List<Image>,
    val owner: ProductOfferOwner,
    val provinceId: Int,
    val cityId: Int?
)
