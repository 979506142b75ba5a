/*
 * Lists the one-off signals the create-offer logic sends its screen: open the main or promoting
 * screen, show an error as server text or as a string resource, or refill the form from state.
 */
package pl.pritalia.activity.productOffer.create

import androidx.annotation.StringRes

sealed interface CreateProductOfferViewEvent {

    object NavigateMainActivity : CreateProductOfferViewEvent

    data class NavigatePromotingScreen(val productId: Int) : CreateProductOfferViewEvent

    data class ShowNetworkError(val message: String) : CreateProductOfferViewEvent

    data class ShowGenericError(@StringRes val message: Int) : CreateProductOfferViewEvent

    data class ShowValidationError(@StringRes val message: Int) : CreateProductOfferViewEvent

    object PopulateViewState : CreateProductOfferViewEvent
}
