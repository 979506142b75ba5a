/*
 * Immutable display model of a product offer, with nested value types for its owner, category,
 * attributes, images, status, province and city. Every nested type implements Serializable, so the
 * whole object tree can go through Java serialization together.
 */
package pl.pritalia.domain.model.product

import java.io.Serializable

/**
 * Price is held both as preformatted text and as a Long; nullable fields such as buyerId, soldAt
 * and reservedTo may be absent.
 */
data class ProductOfferUI(
    val id: Long,
    val name: String,
    val description: String,
    val owner: OwnerUI,
    val category: ProductOfferCategoryUI,
    val priceText: String,
    val price: Long,
    val attributes: List<AttributeUI>,
    val images: List<ImageUI>,
    val isFavorite: Boolean,
    val offerStatus: OfferStatusUI,
    val province: ProvinceUI,
    val city: CityUI?,
    val buyerId: Long?,
    val deliveryPrice: String?,
    val isSold: Boolean,
    val isRated: Boolean,
    val showRateButton: Boolean,
    val messageId: Long?,
    val soldAt: String?,
    val reservedTo: String?,
    val createdAt: String,
    val isOwner: Boolean
) : Serializable {
    /**
     * Must stay Serializable, or serializing the outer offer throws NotSerializableException.
     */
    data class OwnerUI(
        val id: Long,
        val email: String,
        val name: String,
        val avatar: String?,
        val soldCount: Int?,
        val recommendationCount: Int?,
        val isNew: Boolean
    ) : Serializable

    data class ProductOfferCategoryUI(
        val aliasName: String?,
        val id: Long,
        val imagePath: String?,
        val name: String
    ) : Serializable

    /**
     * Pairs an attribute with its chosen value, each by id and name.
     */
    data class AttributeUI(
        val attributeId: Long,
        val attributeName: String,
        val valueId: Long,
        val valueName: String
    ) : Serializable

    data class ImageUI(
        val id: Long,
        val imagePath: String
    ) : Serializable

    data class OfferStatusUI(
        val id: Long,
        val label: String,
        val name: String
    ) : Serializable

    data class ProvinceUI(
        val id: Long,
        val name: String
    ) : Serializable

    /**
     * Unlike province, city may be null in the offer.
     */
    data class CityUI(
        val id: Long,
        val name: String
    ) : Serializable
}
