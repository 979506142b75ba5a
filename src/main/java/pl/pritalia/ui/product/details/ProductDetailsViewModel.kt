/*
 * Holds the state of a product details screen and turns user actions into use-case calls and
 * one-off navigation events. On creation it reads a product id from saved state, then loads the
 * product and after it the platform ads into a single state flow. Screen events arrive through
 * onUiAction. That method either emits a navigation event at once or runs a use case inside
 * withProgressBar, whose loading flag is copied into the state's isLoading. Every state change
 * copies the current value, so each write replaces the whole snapshot, and failed use-case
 * responses are only logged.
 */
package pl.pritalia.ui.product.details

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.conversations.useCase.AskForProductUseCase
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase
import pl.pritalia.domain.product.usecase.GetPlatformAdsUseCase
import pl.pritalia.domain.product.usecase.GetProductDetailsUseCase
import pl.pritalia.domain.product.usecase.RemoveProductFromFavoritesUseCase
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class ProductDetailsViewModel @Inject constructor(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getPlatformAdsUseCase: GetPlatformAdsUseCase,
    private val addToFavoritesUseCase: AddToFavoritesUseCase,
    private val removeProductFromFavoritesUseCase: RemoveProductFromFavoritesUseCase,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val askForProductUseCase: AskForProductUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * This is the single source of truth for the screen; each update replaces it with a copy of
     * the current value, and state exposes it read-only.
     */
    private val mutableState = MutableStateFlow(ProductDetailsViewState())
    val state = mutableState.asStateFlow()

    /**
     * Navigation goes through a buffered channel rather than the state, so one collector consumes
     * each event once and it is not replayed like a state value. Events sent before a collector
     * attaches wait in the buffer.
     */
    private val mutableNavAction = Channel<NavAction>(Channel.BUFFERED)
    val navAction = mutableNavAction.receiveAsFlow()

    init {
        // The id comes from the saved-state key PRODUCT_ID_EXTRA; when the key is absent, -1 is
        // passed to the details use case as is.
        val productId = savedStateHandle.get<Int>("PRODUCT_ID_EXTRA") ?: -1
        // The product and the ads are loaded one after the other in the same block, so isLoading
        // covers both. The ads request runs even when the product request failed, and each success
        // fills only its own field.
        withProgressBar(indicator = { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            val productResponse = getProductDetailsUseCase(productId)
            if (productResponse is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(product = productResponse.data)
            }
            if (productResponse is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${productResponse.code}: ${productResponse.message}")
            }
            val adsResponse = getPlatformAdsUseCase()
            if (adsResponse is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(platformAds = adsResponse.data)
            }
            if (adsResponse is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${adsResponse.code}: ${adsResponse.message}")
            }
        }
    }

    /**
     * Navigation-only actions emit a NavAction directly, while actions that need the backend call
     * the private handlers below. Buy now and add to basket share one handler and differ only in
     * openBasket.
     */
    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnAddToBasketClicked -> onAddToBasketClicked(action.productId, openBasket = false)
            is UiAction.OnBuyNowClicked -> onAddToBasketClicked(action.productId, openBasket = true)
            is UiAction.OnCheckUserItemsClicked -> mutableNavAction.trySend(NavAction.NavigateUserItems(action.userId))
            is UiAction.OnDeleteClicked -> TODO()
            UiAction.OnEditClicked -> TODO()
            UiAction.OnPromoteClicked -> TODO()

            is UiAction.OnReportUserClicked -> mutableNavAction.trySend(NavAction.NavigateReportUser(action.userId))
            is UiAction.OnLikeClicked -> onLikeClicked(action.productId)
            is UiAction.OnOtherProductLikeClicked -> onOtherProductLikeClicked(action.productId)
            is UiAction.OnAskForPriceClicked -> mutableNavAction.trySend(NavAction.NavigateAskForPrice(action.productId))
            is UiAction.OnAskQuestionClicked -> onAskQuestionClicked(action.productId)
        }
    }

    private fun onLikeClicked(productId: Int) {
        withProgressBar(indicator = { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            // A liked offer is un-liked, as on the home screen.
            val response = if (mutableState.value.product?.isFavorite == true) removeProductFromFavoritesUseCase(productId)
            else addToFavoritesUseCase(productId)
            if (response is DomainResponse.Success) {
                val value = mutableState.value
                val productState = value.product
                // The flag is flipped locally rather than reloaded: a product with isFavorite true
                // becomes false after a successful removal, and false becomes true after adding.
                // With no product loaded, product stays null and the fallback false is never
                // stored.
                val isFavorite = productState?.isFavorite?.let { isFavorite -> !isFavorite }
                val newProductState = productState?.copy(
                    isFavorite = isFavorite ?: false
                )
                mutableState.value = value.copy(product = newProductState)
            }
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${response.code}: ${response.message}")
            }
        }
    }

    /** As on the old offer screen: "buy now" adds the product to the basket and opens the basket. */
    private fun onAddToBasketClicked(productId: Int, openBasket: Boolean) {
        withProgressBar(indicator = { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            // The basket use case takes a Long, so the Int id is widened here.
            val response = addToBasketUseCase(productId.toLong())
            // A successful add emits NavigateBasket only for buy now; a plain add to basket sends
            // no event.
            if (response is DomainResponse.Success && openBasket) mutableNavAction.trySend(NavAction.NavigateBasket)
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${response.code}: ${response.message}")
            }
        }
    }

    /** As on the old offer screen: "ask" opens the buyer's thread with the seller about the product. */
    private fun onAskQuestionClicked(productId: Int) {
        withProgressBar(indicator = { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            val response = askForProductUseCase(productId)
            // The successful response's data is passed on as the conversation id of the event; on
            // failure no navigation happens.
            if (response is DomainResponse.Success) mutableNavAction.trySend(NavAction.NavigateAskQuestion(productId, response.data))
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${response.code}: ${response.message}")
            }
        }
    }

    private fun onOtherProductLikeClicked(productId: Int) {
        withProgressBar(indicator = { isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            // This works on the other-products list, not the main product. If an entry with this
            // id is marked favorite it is removed; otherwise, including when no entry has the id,
            // it is added. Example: entry 5 with isFavorite false calls add, and on success the
            // map flips it to true while the other entries are copied unchanged.
            val response = if (mutableState.value.userProducts.any { it.id == productId && it.isFavorite }) removeProductFromFavoritesUseCase(productId)
            else addToFavoritesUseCase(productId)
            if (response is DomainResponse.Success) {
                val value = mutableState.value
                val newState =
                    value.userProducts.map { if (it.id == productId) it.copy(isFavorite = !it.isFavorite) else it }
                mutableState.value = value.copy(userProducts = newState)
            }
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_PRODUCT_DETAILS", "${response.code}: ${response.message}")
            }
        }
    }

    /**
     * These are the events the screen can send, and onUiAction's when covers each member.
     */
    sealed interface UiAction {
        object OnPromoteClicked : UiAction
        object OnEditClicked : UiAction
        data class OnBuyNowClicked(val productId: Int) : UiAction
        data class OnAddToBasketClicked(val productId: Int) : UiAction
        data class OnCheckUserItemsClicked(val userId: Int) : UiAction
        data class OnReportUserClicked(val userId: Int) : UiAction
        data class OnDeleteClicked(val productId: Int) : UiAction
        data class OnLikeClicked(val productId: Int) : UiAction
        data class OnOtherProductLikeClicked(val productId: Int) : UiAction
        data class OnAskForPriceClicked(val productId: Int) : UiAction
        data class OnAskQuestionClicked(val productId: Int) : UiAction
    }

    /**
     * These are the events emitted on navAction, each carrying the ids its destination needs.
     */
    sealed interface NavAction {
        data class NavigateReportUser(val userId: Int) : NavAction
        data class NavigateAskForPrice(val productId: Int) : NavAction
        data class NavigateAskQuestion(val productId: Int, val conversationId: Int) : NavAction
        data class NavigateUserItems(val userId: Int) : NavAction
        object NavigateBasket : NavAction
    }
}
