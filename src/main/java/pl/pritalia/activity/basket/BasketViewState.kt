/*
 * Immutable basket screen state: costs as raw numbers and formatted text, loading, error and
 * button flags, the profile and the chosen delivery point. Body properties are derived from
 * constructor values when each instance is built, so every copy recomputes them and they take no
 * part in equals.
 */
package pl.pritalia.activity.basket

import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.model.profile.ProfileUI

private const val EMPTY_STRING = ""

data class BasketViewState(
    val items: List<BasketItemUI> = emptyList(),
    val itemsCost: Long = 0L,
    val formattedItemsCost: String = EMPTY_STRING,
    val deliveryCost: Long = 0L,
    val inpostCost: String? = null,
    val otherCost: String? = null,
    val formattedDeliveryCost: String = EMPTY_STRING,
    val commissionCost: Long = 0L,
    val formattedCommissionCost: String = EMPTY_STRING,
    val isLoading: Boolean = false,
    val buttonEnabled: Boolean = false,
    val askForDeliveryEnabled: Boolean = false,
    val canPerformPayment: Boolean = false,
    val profile: ProfileUI? = null,
    val requireParcelLocker: Boolean = false,
    val selectedDeliveryPoint: DeliveryPointUI? = null,
    val totalCostFormatted: String = EMPTY_STRING,
    val isError: Boolean = false,
    val isShippingUnavailable: Boolean = false,
) {
    /**
     * True if any product line ships by the other method; non-product items are ignored.
     */
    val containsOtherDelivery: Boolean =
        items
            .filterIsInstance<BasketItemUI.Product>()
            .any { item -> item.item.shipping?.methodName == DeliveryName.other }
    /**
     * Only the first product decides; with no products this is false.
     */
    val isBuyAvailable: Boolean =
        items.filterIsInstance<BasketItemUI.Product>().firstOrNull()?.isBuyAvailable ?: false
    /**
     * For example, with a parcel locker required and the button enabled but no point chosen,
     * payment stays disabled.
     */
    val payButtonEnabled: Boolean = if (requireParcelLocker) {
        buttonEnabled && selectedDeliveryPoint != null
    } else {
        buttonEnabled
    }
    val requireDeliveryConfirmation: Boolean =
        items.filterIsInstance<BasketItemUI.Product>().firstOrNull()?.requireDeliveryConfirmation ?: false
    val hasCancelledShippings: Boolean = items
        .filterIsInstance<BasketItemUI.DeliveryConfirmationNeeded>()
        .any { item -> item.status == BasketResponse.ShippingStatusNetwork.canceled }
    /**
     * Exactly one of these two visibility flags is true.
     */
    val selectDeliveryPointVisible: Boolean = selectedDeliveryPoint == null
    val deliveryPointDetailsVisible: Boolean = selectedDeliveryPoint != null
}
