/*
 * Drives a screen that promotes and publishes a product offer. It stores the product id and
 * publish flag, loads the promoting options for that product, and keeps at most one chosen charge
 * from the NEWEST group and one from the BUY group. Screen state is exposed as a StateFlow of
 * OfferPromotingViewState. One-off navigation and error events go through a buffered Channel that
 * is read as a Flow. onProductIdReceived has to run first, because loading and publishing both
 * read productId back from state.
 */
package pl.pritalia.activity.offerPromoting

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.R
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.PromotingOptions
import pl.pritalia.domain.usecase.product.GetPromotingOptionsUseCase
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OfferPromotingViewModel @Inject constructor(
    private val getPromotingOptionsUseCase: GetPromotingOptionsUseCase,
    private val publishProductOfferUseCase: PublishProductOfferUseCase,
    private val getReviewInfoUseCase: GetReviewInfoUseCase
): ViewModel() {
    companion object {
        private const val TAG = "OfferPromotingViewModel"
    }

    private val mutableState = MutableStateFlow(OfferPromotingViewState())
    val state = mutableState.asStateFlow()

    private val mutableEvent = Channel<OfferPromotingViewEvent>(Channel.BUFFERED)
    val event = mutableEvent.receiveAsFlow()

    fun onProductIdReceived(productID: Int, isPublished: Boolean) {
        // A zero id equals the default productId in the view state, so it counts as no product and
        // nothing is stored or loaded.
        if (productID == 0) return

        mutableState.value = mutableState.value.copy(
            productId = productID,
            isPublished = isPublished
        )

        // getPromotions reads productId from state, so it has to run after the copy above.
        getPromotions()
    }

    private fun getPromotions() {
        // The indicator lambda copies into isLoading whatever flag withProgressBar passes it.
        withProgressBar(
            indicator = { mutableState.value = mutableState.value.copy(isLoading = it) },
            block = {
                val productID = state.value.productId
                when (val response = getPromotingOptionsUseCase(productID)) {
                    is DomainResponse.Success -> {
                        // Only the options list is replaced; selectedPromote and selectedBuy keep
                        // their earlier values.
                        mutableState.value = mutableState.value.copy(
                            promotingOptions = response.data
                        )
                    }
                    is DomainResponse.Failure -> onNetworkError(response.code, response.message)
                    else -> {}
                }
            }
        )
    }

    /**
     * A code of 500 or above gives a generic string resource, and a code from 400 to 499 forwards
     * the server message only if it is non-null. For example, 404 with a null message emits
     * nothing, and so does any code below 400.
     */
    private fun onNetworkError(errorCode: Int, networkError: String?) {
        if (errorCode >= 500) {
            // trySend does not suspend, so it returns failure instead of waiting when the buffer
            // is full.
            mutableEvent.trySend(
                OfferPromotingViewEvent.ShowGenericError(R.string.error_default_try_again_in_a_moment)
            )
        } else if (errorCode in 400..499) {
            networkError?.let {
                mutableEvent.trySend(OfferPromotingViewEvent.ShowNetworkError(it))
            }
        }
    }

    /**
     * position must index into the NEWEST group's charges. Tapping the charge whose id is already
     * selected clears it, and tapping another charge replaces it. If no options or no NEWEST group
     * exist, the selection ends up null.
     */
    fun onNewestSelected(position: Int) {
        val selection = state.value.promotingOptions
            ?.find { it.type == PromotingOptions.Type.NEWEST }
            ?.charges
            ?.get(position)

        mutableState.value = mutableState.value.copy(
            selectedPromote = if (selection?.id == state.value.selectedPromote?.id) null else selection
        )
    }

    /**
     * Same toggle as onNewestSelected, but it reads the BUY group and writes selectedBuy.
     */
    fun onBuySelected(position: Int) {
        val selection = state.value.promotingOptions
            ?.find { it.type == PromotingOptions.Type.BUY }
            ?.charges
            ?.get(position)

        mutableState.value = mutableState.value.copy(
            selectedBuy = if (selection?.id == state.value.selectedBuy?.id) null else selection
        )
    }

    fun onPayClicked() {
        publishProduct(hasPromotion = true)
    }

    fun onPublishClicked() {
        publishProduct(hasPromotion = false)
    }

    /**
     * Both paths first publish the same product, and hasPromotion only picks where to navigate
     * after a success.
     */
    private fun publishProduct(hasPromotion: Boolean) {
        withProgressBar(
            indicator = { mutableState.value = mutableState.value.copy(isLoading = it) },
            block = {
                val productID = state.value.productId

                when(val response = publishProductOfferUseCase.invoke(productID)) {
                    is DomainResponse.Success -> {
                        if (hasPromotion) {
                            // The selected ids are sent with nulls dropped. With only a BUY charge
                            // of id 7 chosen, the list is [7].
                            mutableEvent.send(
                                OfferPromotingViewEvent.NavigateOrderSummary(
                                    state.value.productId,
                                    listOfNotNull(
                                        state.value.selectedPromote?.id,
                                        state.value.selectedBuy?.id
                                    )
                                )
                            )
                        } else {
                            mutableEvent.send(OfferPromotingViewEvent.NavigateMainActivity)
                        }
                    }
                    is DomainResponse.Failure -> onNetworkError(response.code, response.message)
                    else -> {}
                }
            }
        )
    }
}
