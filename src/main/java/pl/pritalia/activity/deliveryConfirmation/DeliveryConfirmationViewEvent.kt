/*
 * One-off actions for the delivery confirmation screen; cases with a payload are data classes, and
 * payload-free cases are singleton objects.
 */
package pl.pritalia.activity.deliveryConfirmation

import pl.pritalia.data.model.ProductOffer

interface DeliveryConfirmationViewEvent {
    data class ShowNetworkError(val message: String) : DeliveryConfirmationViewEvent
    /**
     * Carries an Int message, unlike the String of ShowNetworkError.
     */
    data class ShowGenericError(val message: Int) : DeliveryConfirmationViewEvent
    object NavigateBack : DeliveryConfirmationViewEvent
    data class NavigateProductDetails(val product: ProductOffer) : DeliveryConfirmationViewEvent
    object ClearMessageInput : DeliveryConfirmationViewEvent
    object ScrollToEnd : DeliveryConfirmationViewEvent
}
