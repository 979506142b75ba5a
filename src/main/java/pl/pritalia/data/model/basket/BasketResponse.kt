/*
 * Holds a basket summary decoded with kotlinx.serialization: totals, item count, per-seller items,
 * buy availability, shipping status and optional shipping costs per carrier.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable

@Serializable
data class BasketResponse(
    val commissionValue: Long,
    val deliveryValue: Long,
    val itemsCount: Int,
    val itemsValue: Long,
    val sellerItems: List<BasketItem>,
    val isBuyAvailable: Boolean,
    val shippingStatus: ShippingStatusNetwork,
    val requireParcelLocker: Boolean,
    val inpostShippingCost: Int?,
    val otherShippingCost: Int?
) {
    /**
     * By default, incoming status strings must match these lowercase constant names exactly, and
     * an unknown value makes decoding fail.
     */
    enum class ShippingStatusNetwork {
        ready,
        pending,
        required,
        canceled
    }
}
