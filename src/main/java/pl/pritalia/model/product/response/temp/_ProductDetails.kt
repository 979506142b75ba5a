/*
 * Holds a product's full details for kotlinx.serialization, nesting category, owner, location,
 * image, attribute and status types.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

/**
 * Nullable properties accept JSON null, but because none has a default, their keys stay required
 * under default Json settings.
 */
@Serializable
data class _ProductDetails(
    val id: Long,
    val productCategory: _Category,
    val name: String?,
    val description: String?,
    val price: Int?,
    val deliveryPrice: Int?,
    val sellPrice: Int?,
    val images: List<_ItemImage>?,
    val attributes: List<_Attribute>?,
    val owner: _Owner,
    val isFavorite: Boolean,
    val messageThreadId: Long?,
    val province: _Province?,
    val city: _City?,
    val productOfferStatus: _Status,
    val createdAt: String?,
    val updatedAt: String?,
)
