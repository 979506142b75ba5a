/*
 * Carries one product offer as a kotlinx.serialization data class that nests user, category,
 * location, image and charge types; timestamps stay as strings, and buyer, city, soldAt and
 * reservedTo may be null.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

/**
 * Under default Json settings every key must be present, since no property has a default value;
 * userCharges may hold null entries.
 */
@Serializable
data class ProductOffer(
    val id: Long,
    val attributes: List<Attribute>,
    val buyer: ProductUser?,
    val city: City?,
    val createdAt: String,
    val deliveryPrice: String?,
    val description: String,
    val images: List<Image>,
    val isFavorite: Boolean,
    val isRated: Boolean,
    val isSold: Boolean,
    val messageThreadId: Long?,
    val name: String,
    val onlyPersonalCollection: Boolean?,
    val owner: ProductUser,
    val personalCollectionPossible: Boolean?,
    val price: Long,
    val productCategory: ProductOfferCategory,
    val productOfferServiceFlags: List<ServiceFlag>,
    val productOfferStatus: ProductOfferStatus,
    val province: Province,
    val reservedTo: String?,
    val sellPrice: Int,
    val showRateButton: Boolean,
    val soldAt: String?,
    val updatedAt: String,
    val userCharges: List<UserProductCharge?>
)
