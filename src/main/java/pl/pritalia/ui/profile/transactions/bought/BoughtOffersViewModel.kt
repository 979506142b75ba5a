/*
 * Drives a screen of bought offers split into a paid list and an unpaid list, each with its own
 * paging state, plus a selected tab and a screen-wide loading flag. Everything lives in one
 * MutableStateFlow that is exposed read-only, and every change replaces it with a copy of the
 * current value. On creation both lists load a fresh first page and are then marked as allowing
 * pagination. UI events arrive through onUiAction, which routes them to appending a next page,
 * switching tabs, or loading product details before navigating away.
 */
package pl.pritalia.ui.profile.transactions.bought

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.GetOldProductDetails
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.domain.profile.usecase.GetBoughtPaidOffersUseCase
import pl.pritalia.domain.profile.usecase.GetBoughtUnpaidOffersUseCase
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation
import pl.pritalia.ui.profile.transactions.ui.PaginationState
import pl.pritalia.ui.profile.transactions.ui.allowPagination
import pl.pritalia.ui.util.utils.doNothing
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class BoughtOffersViewModel @Inject constructor(
    private val getBoughtPaidOffersUseCase: GetBoughtPaidOffersUseCase,
    private val getBoughtUnpaidOffersUseCase: GetBoughtUnpaidOffersUseCase,
    private val getOldProductDetails: GetOldProductDetails,
    private val profileExternalNavigation: ProfileExternalNavigation
) : ViewModel() {
    /**
     * The single writable state; the other members only ever replace its value with a copied and
     * modified version of the current one.
     */
    private val mutableViewState = MutableStateFlow(BoughtOffersViewState())

    val viewState: StateFlow<BoughtOffersViewState> = mutableViewState.asStateFlow()

    init {
        onInit()
    }

    /**
     * The only public entry point for UI events; each action maps to exactly one private handler.
     */
    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnFetchNextPage -> getBoughtOffers(type = action.type)
            is UiAction.OnTabSelected -> onTabSelected(action.index)
            is UiAction.OnProductClicked -> onProductClicked(action.id, action.context)
        }
    }

    /**
     * Both lists start with resetPagination set to true, so they begin empty. Pagination is
     * enabled on both paging states only after the two requests have been started.
     */
    private fun onInit() {
        getPaidOffers(resetPagination = true)
        getUnpaidOffers(resetPagination = true)
        mutableViewState.value = mutableViewState.value.let {
            it.copy(
                paidOffersPagingState = it.paidOffersPagingState.allowPagination(true),
                unpaidOffersPagingState = it.unpaidOffersPagingState.allowPagination(true)
            )
        }
    }

    /**
     * Later pages never reset, because this default stays false for OnFetchNextPage. Any OfferType
     * other than paid or unpaid is ignored.
     */
    private fun getBoughtOffers(resetPagination: Boolean = false, type: OfferType) {
        when(type) {
            OfferType.paid -> getPaidOffers(resetPagination)
            OfferType.unpaid -> getUnpaidOffers(resetPagination)
            else -> doNothing()
        }
    }

    private fun getUnpaidOffers(resetPagination: Boolean) {
        // The indicator lambda writes the loading flag into the unpaid paging state only, so it
        // does not affect the paid list or the screen-wide isLoading.
        withProgressBar(indicator = { isLoading ->
            mutableViewState.value = mutableViewState.value.let {
                it.copy(unpaidOffersPagingState = it.unpaidOffersPagingState.copy(inProgress = isLoading))
            }
        }) {
            val response = getBoughtUnpaidOffersUseCase(OfferType.unpaid, resetPagination)
            if (response is DomainResponse.Success) {
                val newUnpaidOffers = buildList {
                    // When paging, the new page is appended to what is already shown: 20 existing
                    // items plus a page of 10 gives 30. A reset keeps only the new page. A failed
                    // response leaves the list unchanged.
                    if (resetPagination.not()) addAll(viewState.value.unpaidOffers)
                    addAll(response.data)
                }
                mutableViewState.value = mutableViewState.value.let { it.copy(unpaidOffers = newUnpaidOffers) }
            }
        }
    }

    private fun getPaidOffers(resetPagination: Boolean) {
        // Mirrors getUnpaidOffers, but works on the paid list and its paging state.
        withProgressBar(indicator = { isLoading ->
            mutableViewState.value = mutableViewState.value.let {
                it.copy(paidOffersPagingState = it.paidOffersPagingState.copy(inProgress = isLoading))
            }
        }) {
            val response = getBoughtPaidOffersUseCase(OfferType.paid, resetPagination)
            if (response is DomainResponse.Success) {
                val newPaidOffers = buildList {
                    if (resetPagination.not()) addAll(viewState.value.paidOffers)
                    addAll(response.data)
                }
                mutableViewState.value = mutableViewState.value.let { it.copy(paidOffers = newPaidOffers) }
            }
        }
    }

    private fun onTabSelected(index: Int) {
        // The index is stored unchecked; range validation, if any, is left to the UI.
        mutableViewState.value = mutableViewState.value.let { it.copy(selectedTab = index) }
    }

    private fun onProductClicked(id: Int, context: Context) {
        // Product loading uses the screen-wide isLoading flag rather than either list's paging
        // state.
        withProgressBar(indicator = { isLoading ->
            mutableViewState.value = mutableViewState.value.let { it.copy(isLoading = isLoading) }
        }) {
            // Navigation happens only after a successful details fetch, and it passes along the
            // same id and the Context from the action.
            val response = getOldProductDetails(productId = id, isFavorite = false)
            if (response is DomainResponse.Success) {
                val productDetails = response.data
                profileExternalNavigation.navigateProductOwnerDetails(id, productDetails, context)
            }
            if (response is DomainResponse.Failure) {
                response.code
                response.message
            }
        }
    }

    sealed interface UiAction {
        data class OnFetchNextPage(val type: OfferType) : UiAction
        data class OnTabSelected(val index: Int) : UiAction
        /**
         * The Context travels inside the action because navigateProductOwnerDetails requires one.
         */
        data class OnProductClicked(val id: Int, val context: Context) : UiAction
    }
}
