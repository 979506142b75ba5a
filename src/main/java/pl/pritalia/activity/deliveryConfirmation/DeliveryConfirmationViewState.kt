/*
 * Immutable snapshot of the delivery confirmation screen, with every field defaulted so a
 * no-argument instance is valid. The three derived flags are computed once from the constructor
 * values, so each copy() with changed fields recomputes them.
 */
package pl.pritalia.activity.deliveryConfirmation

import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.data.model.messaging.ThreadDetailsNetwork
import pl.pritalia.domain.model.product.BoxMachineChoice
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.validator.InputValidationResult

data class DeliveryConfirmationViewState(
    val threadId: Long = 0,
    val threadDetails: ThreadDetailsNetwork? = null,
    val forbiddenWords: List<String> = listOf(),
    val boxMachineChoices: List<BoxMachineChoice> = listOf(),
    val selectedDelivery: DeliveryType = DeliveryType.BoxMachine(PackageSize.SMALL),
    val unavailableSomeProduct: Boolean? = null,
    val unavailableAllProducts: Boolean? = null,
    val messageInput: String = EMPTY_STRING,
    val messageError: InputValidationResult? = null,
    val isLoading: Boolean = false,
    val isMessageSending: Boolean = false,
    val otherDeliveryNameError: Boolean = false,
    val otherDeliveryPriceError: InputValidationResult? = null,
) {
    /**
     * Uses plain let, not ?.let, so a null status (for example, no thread details yet) counts as
     * visible; only a ready or canceled status hides the section.
     */
    val isSellerSectionVisible = threadDetails?.messageBasketShipping?.shippingStatus.let {
        it != BasketResponse.ShippingStatusNetwork.ready && it != BasketResponse.ShippingStatusNetwork.canceled
    }
    /**
     * A canceled shipping hides the seller section but does not mark the thread closed.
     */
    val isThreadClosed = threadDetails?.messageBasketShipping?.shippingStatus == BasketResponse.ShippingStatusNetwork.ready
    /**
     * Whitespace-only input, such as two spaces, keeps sending disabled.
     */
    val sendMessageEnabled: Boolean = messageInput.isNotBlank() && !isMessageSending
}

private const val EMPTY_STRING = ""
