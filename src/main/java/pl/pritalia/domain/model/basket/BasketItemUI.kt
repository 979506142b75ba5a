/*
 * Models the row kinds of a basket list as one sealed hierarchy: a Product with cost figures and
 * shipping flags, a delivery-confirmation notice, a seller header and a more-products entry, so a
 * consumer can branch over them with an exhaustive when.
 */
package pl.pritalia.domain.model.basket

import pl.pritalia.data.model.basket.BasketResponse

sealed class BasketItemUI {

    data class Product(
        val itemsValue: Long,
        val deliveryValue: Long,
        val commissionValue: Long,
        val ownerId: Long,
        val item: BasketProductUI,
        val shippingStatus: ShippingStatusUI,
        val isBuyAvailable: Boolean,
        val requireParcelLocker: Boolean,
        val inpostShippingCost: Int?,
        val otherShippingCost: Int?,
        val requireDeliveryConfirmation: Boolean,
        val needConfirmation: Boolean,
        val totalCost: Long,
    ) : BasketItemUI()

    /**
     * Holds the data-layer BasketResponse status type directly rather than a UI type; shippingName
     * and price default to null when not given.
     */
    data class DeliveryConfirmationNeeded(
        val status: BasketResponse.ShippingStatusNetwork?,
        val shippingName: String? = null,
        val price: String? = null,
        val isUnavailableSomeProduct: Boolean,
        val isUnavailableAllProducts: Boolean,
        val requireConfirmation: Boolean,
    ) : BasketItemUI()

    data class ProductOwner(
        val userId: Long,
        val username: String,
    ) : BasketItemUI()

    data class MoreProducts(
        val userId: Long,
        val username: String,
    ) : BasketItemUI()

}
