/*
 * Holds one product offer as an immutable, serializable value: its identity, prices, owner and
 * optional buyer, location, images, status, service flags and user charges, with timestamps kept
 * as raw strings.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.offer.flags.ServiceFlag

/**
 * No property has a default value, so by default kotlinx.serialization requires every key when
 * decoding, including the keys of nullable properties.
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
