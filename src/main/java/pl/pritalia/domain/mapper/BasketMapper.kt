/*
 * Flattens a basket response into one ordered list of UI rows, grouped seller by seller in
 * response order. Each seller contributes an owner header, one product row per item, one delivery
 * row and a "more items" button, so a seller with two items yields five rows. Basket-wide totals,
 * buy availability and shipping costs are copied into every product row. Network enums and offer
 * shipping data are translated to their UI forms along the way.
 */
package pl.pritalia.domain.mapper

import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import pl.pritalia.data.model.basket.BasketProduct
import pl.pritalia.data.model.basket.BasketProductOwner
import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.product.v2.offer.ProductOfferShippingNetwork
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.basket.BasketProductUI
import pl.pritalia.domain.model.basket.ShippingStatusUI
import pl.pritalia.domain.model.product.ProductDetails
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.extension.toPrice

class BasketMapper @Inject constructor() {

    /**
     * Walks the sellers twice. The first pass only computes the basket-wide confirmation flag and
     * the second builds rows, because product rows of sellers listed before the one with several
     * items already need that flag.
     */
    fun map(
        basket: BasketResponse,
    ): List<BasketItemUI> {
        val result = mutableListOf<BasketItemUI>()
        // Confirmation is required once any seller has more than one item
        var isRequireConfirmation = false
        // The flag only ever turns from false to true, so sellers with 1 and 3 items end with true
        // for every product row. Each seller's item count is logged on the way.
        basket.sellerItems.forEach { item ->
            item.items.size.printLog("REQUIRE_CONFIRMATION")
            if (!isRequireConfirmation) isRequireConfirmation = item.items.size > 1
        }
        isRequireConfirmation.printLog("REQUIRE_CONFIRMATION")

        basket.sellerItems.forEach { item ->
            result.add(
                mapProductOwner(
                    item.seller
                )
            )
            // A product needs confirmation when its seller has no shipping data or the shipping
            // status is still required. That value is passed on as needConfirmation.
            item.items.map { product ->
                result.add(
                    mapProduct(
                        basket.itemsValue,
                        basket.deliveryValue,
                        basket.commissionValue,
                        product,
                        item.shippingStatus,
                        basket.isBuyAvailable,
                        item.seller.userId,
                        sellerCanDelivery = basket.requireParcelLocker,
                        inpostShippingCost = basket.inpostShippingCost,
                        otherShippingCost = basket.otherShippingCost,
                        requireDeliveryConfirmation = isRequireConfirmation,
                        needConfirmation = item.basketShipping == null || item.basketShipping.shippingStatus == BasketResponse.ShippingStatusNetwork.required
                    )
                )
            }
            // A seller with no shipping data still gets a delivery row, with status, name and
            // price null and both unavailability flags false. Its requireConfirmation, unlike the
            // basket-wide flag, looks only at this seller's item count.
            if (item.basketShipping == null) {
                result.add(
                    BasketItemUI.DeliveryConfirmationNeeded(
                        status = null,
                        shippingName = null,
                        price = null,
                        isUnavailableSomeProduct = false,
                        isUnavailableAllProducts = false,
                        requireConfirmation = item.items.size > 1
                    )
                )
            } else {
                // In this branch basketShipping is non-null, so the chain always adds exactly one
                // row. The shipping price goes through toPrice only when present; otherwise price
                // stays null.
                item.basketShipping?.let {
                    BasketItemUI.DeliveryConfirmationNeeded(
                        status = it.shippingStatus,
                        shippingName = it.shippingName,
                        price = it.shippingPrice?.let { it1 ->
                            it1.toPrice()
                        },
                        isUnavailableSomeProduct = it.isUnavailableSomeProduct,
                        isUnavailableAllProducts = it.isUnavailableAllProducts,
                        requireConfirmation = item.items.size > 1
                    )
                }?.let { it1 -> result.add(it1) }
            }
            result.add(
                mapMoreItemsButton(item.seller)
            )
        }
        return result
    }

    private fun mapProductOwner(owner: BasketProductOwner): BasketItemUI.ProductOwner =
        BasketItemUI.ProductOwner(userId = owner.userId, username = owner.username)


    /**
     * Builds one product row from the item plus basket-wide values, which are therefore identical
     * across all product rows. shippingStatus comes from the seller's own status, while
     * needConfirmation was decided by the caller from basketShipping.
     */
    private fun mapProduct(
        itemsValue: Long,
        deliveryValue: Long,
        commissionValue: Long,
        product: BasketProduct,
        shippingStatus: BasketResponse.ShippingStatusNetwork,
        isAvailableToBuy: Boolean,
        ownerId: Long,
        sellerCanDelivery: Boolean,
        inpostShippingCost: Int?,
        otherShippingCost: Int?,
        requireDeliveryConfirmation: Boolean,
        needConfirmation: Boolean
    ): BasketItemUI.Product {
        // totalCost sums items, commission and both shipping costs, treating a null cost as 0 and
        // leaving deliveryValue out. For example, itemsValue 10000, commissionValue 500,
        // inpostShippingCost 1299 and otherShippingCost null give 11799.
        return BasketItemUI.Product(
            ownerId = ownerId,
            item = BasketProductUI(
                commissionValue = product.commissionValue,
                isAvailable = product.isAvailable,
                name = product.name,
                price = product.price,
                productOfferId = product.productOfferId,
                imageUrl = product.imageUrl,
                shipping = if (product.shipping != null) mapShipping(product.shipping) else null
            ),
            shippingStatus = mapShippingStatus(shippingStatus),
            isBuyAvailable = isAvailableToBuy,
            requireParcelLocker = sellerCanDelivery,
            inpostShippingCost = inpostShippingCost,
            requireDeliveryConfirmation = requireDeliveryConfirmation,
            needConfirmation = needConfirmation,
            totalCost = itemsValue + commissionValue + (inpostShippingCost ?: 0) + (otherShippingCost ?: 0),
            itemsValue = itemsValue,
            deliveryValue = deliveryValue,
            commissionValue = commissionValue,
            otherShippingCost = otherShippingCost
        )
    }

    private fun mapMoreItemsButton(owner: BasketProductOwner): BasketItemUI.MoreProducts =
        BasketItemUI.MoreProducts(userId = owner.userId, username = owner.username)

    /**
     * Copies the offer shipping fields and derives priceFormatted from price through formatPrice,
     * so a null price leaves it null. A missing size choice also stays null.
     */
    private fun mapShipping(shipping: ProductOfferShippingNetwork) = ProductDetails.Shipping(
        methodName = shipping.methodName,
        methodLabel = shipping.methodLabel,
        choiceName = when (shipping.choiceName) {
            null -> null
            ProductOfferShippingNetwork.ChoiceName.small -> ProductDetails.Shipping.ChoiceNameUI.small
            ProductOfferShippingNetwork.ChoiceName.medium -> ProductDetails.Shipping.ChoiceNameUI.medium
            ProductOfferShippingNetwork.ChoiceName.large -> ProductDetails.Shipping.ChoiceNameUI.large
        },
        shippingName = shipping.shippingName,
        methodDescription = shipping.methodDescription,
        price = shipping.price,
        priceFormatted = shipping.price?.let { formatPrice(it.toLong()) },
        personalAvailable = shipping.personalAvailable
    )

    /**
     * Divides by 100 before formatting, so 1299 is shown as 12.99 in PLN, with the symbol,
     * separators and placement of the device's default locale. A new formatter is created on every
     * call.
     */
    private fun formatPrice(price: Long): String {
        val currency = Currency.getInstance("PLN")
        val numberFormatter = NumberFormat.getCurrencyInstance()
        numberFormatter.currency = currency
        return numberFormatter.format(price.div(100.0))
    }


    /**
     * Maps each of the four network statuses to the UI status of the same meaning, with canceled
     * becoming cancelled.
     */
    private fun mapShippingStatus(status: BasketResponse.ShippingStatusNetwork): ShippingStatusUI {
        return when (status) {
            BasketResponse.ShippingStatusNetwork.required -> ShippingStatusUI.required
            BasketResponse.ShippingStatusNetwork.pending -> ShippingStatusUI.pending
            BasketResponse.ShippingStatusNetwork.ready -> ShippingStatusUI.ready
            BasketResponse.ShippingStatusNetwork.canceled -> ShippingStatusUI.cancelled
        }
    }

}
