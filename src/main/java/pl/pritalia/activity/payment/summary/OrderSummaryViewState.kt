/*
 * Holds the order summary screen's immutable state and derives its visibility flags, pay button
 * title and enabled flag from it. Body properties are computed in the constructor and left out of
 * equals, so each copy() recomputes them from the new field values.
 */
package pl.pritalia.activity.payment.summary

import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.data.model.order.PromotionOrderNetwork
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.model.product.OrderSummaryUI

data class OrderSummaryViewState(
    val productOfferId: Int = INITIAL_ID,
    val isBoxMachineDelivery: Boolean = false,
    val isPromoting: Boolean = false,
    val promotions: List<Int> = emptyList(),
    val deliveryPoint: DeliveryPointUI? = null,
    val orderSummary: OrderSummaryUI? = null,
    val promotionSummary: PromotionOrderNetwork? = null,
    val isLoading: Boolean = false,
) {
    val selectDeliveryPointVisible: Boolean = isBoxMachineDelivery
    val deliveryPointDetailsVisible: Boolean = deliveryPoint != null

    /**
     * A null summary or null shipping falls through to the commission-only title.
     */
    val payButtonTitle: String = if (orderSummary?.shipping?.methodName == DeliveryName.inpost) {
        "Opłać prowizję i koszt dostawy InPost"
    } else {
        "Zapłać prowizję"
    }

    // InPost delivery can only be paid once a delivery point is chosen
    val payButtonEnable: Boolean = if (orderSummary?.shipping?.methodName == DeliveryName.inpost) {
        deliveryPoint != null
    } else {
        // Non-InPost or unknown shipping never blocks payment.
        true
    }

    companion object {
        /**
         * Default productOfferId until a real offer id is set.
         */
        val INITIAL_ID = -1
    }
}
