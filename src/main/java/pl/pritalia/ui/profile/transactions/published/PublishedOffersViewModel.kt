/*
 * Holds the state of a screen that shows a user's published offers as two separately paged lists,
 * active and inactive, and turns UI actions into loads or navigation. Every change writes a copy
 * of one immutable state into a MutableStateFlow, which is exposed read-only as viewState. Both
 * lists load the same way: withProgressBar toggles the list's inProgress flag, the use case is
 * called with a reset flag, and a successful page either replaces the list or is appended to it. A
 * product click loads the product's details and, on success, passes them to navigation. Failures
 * are only logged.
 */
package pl.pritalia.ui.profile.transactions.published

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.GetOldProductDetails
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.domain.profile.usecase.GetPublishedActiveOffersUseCase
import pl.pritalia.domain.profile.usecase.GetPublishedInactiveOffersUseCase
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation
import pl.pritalia.ui.profile.transactions.ui.allowPagination
import pl.pritalia.ui.util.utils.doNothing
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class PublishedOffersViewModel @Inject constructor(
    private val getPublishedActiveOffersUseCase: GetPublishedActiveOffersUseCase,
    private val getPublishedInactiveOffersUseCase: GetPublishedInactiveOffersUseCase,
    private val getOldProductDetails: GetOldProductDetails,
    private val profileExternalNavigation: ProfileExternalNavigation,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(PublishedOffersViewState())
    val viewState: StateFlow<PublishedOffersViewState> = mutableViewState.asStateFlow()

    sealed interface UiAction {
        data class OnTabSelected(val index: Int) : UiAction
        data class OnFetchNextPage(val type: OfferType) : UiAction
        // The Context is not stored here; it is only passed on to navigation.
        data class OnProductClicked(val productId: Int, val context: Context) : UiAction
    }

    init {
        onInit()
    }

    /**
     * A next-page request never resets pagination, because getPublishedOffers is called with its
     * default of false.
     */
    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnTabSelected -> onTabSelected(action.index)
            is UiAction.OnFetchNextPage -> getPublishedOffers(type = action.type)
            is UiAction.OnProductClicked -> onProductClicked(action.productId, action.context)
        }
    }

    /**
     * Called from init, so both lists start loading from a reset as soon as the ViewModel is
     * created.
     */
    private fun onInit() {
        getActiveOffers(resetPagination = true)
        getInactiveOffers(resetPagination = true)
        // The state is read after both loads have started, so this copy keeps anything the loads
        // have already written.
        val state = mutableViewState.value
        mutableViewState.value = state.copy(
            activeOffersPagingState = state.activeOffersPagingState.allowPagination(true),
            inactiveOffersPagingState = state.inactiveOffersPagingState.allowPagination(true),
        )
    }

    private fun getPublishedOffers(
        resetPagination: Boolean = false,
        type: OfferType,
    ) {
        // Only active and inactive start a load; any other OfferType is ignored.
        when (type) {
            OfferType.active -> getActiveOffers(resetPagination)
            OfferType.inactive -> getInactiveOffers(resetPagination)
            else -> doNothing()
        }
    }

    private fun getActiveOffers(
        resetPagination: Boolean = false,
    ) {
        // The first lambda gets the loading flag and copies it into the active paging state's
        // inProgress; the second block does the fetch.
        withProgressBar({ isLoading ->
            val state = mutableViewState.value
            mutableViewState.value = state.copy(
                activeOffersPagingState = state.activeOffersPagingState.copy(
                    inProgress = isLoading,
                )
            )
        }) {
            // The reset flag goes to the use case and also decides below whether the list is
            // replaced or extended.
            val response = getPublishedActiveOffersUseCase(OfferType.active, resetPagination)
            if (response is DomainResponse.Success) {
                val data = response.data
                // Nothing new was loaded, keep the current list
                if (viewState.value.activeOffers == data) {
                    return@withProgressBar
                }

                // Without a reset, the new page is appended: 20 shown items plus a page of 10 give
                // 30. With a reset, the same page leaves only those 10.
                val currentList = buildList {
                    if (resetPagination.not()) {
                        addAll(viewState.value.activeOffers)
                    }
                    addAll(data)
                }

                mutableViewState.value = mutableViewState.value.copy(activeOffers = currentList)
            }

            // On failure the list stays as it is, and only the code and message are logged.
            if (response is DomainResponse.Failure) {
                Log.e(TAG, "${response.code}: ${response.message}")
            }
        }
    }

    /**
     * Works like getActiveOffers but uses the inactive list and its own paging state, so each tab
     * shows its own progress.
     */
    private fun getInactiveOffers(
        resetPagination: Boolean = false,
    ) {
        withProgressBar({ isLoading ->
            val state = mutableViewState.value
            mutableViewState.value = state.copy(
                inactiveOffersPagingState = state.inactiveOffersPagingState.copy(
                    inProgress = isLoading,
                )
            )
        }) {
            val response = getPublishedInactiveOffersUseCase(OfferType.inactive, resetPagination)
            if (response is DomainResponse.Success) {
                val data = response.data
                // Nothing new was loaded, keep the current list
                if (viewState.value.inactiveOffers == data) {
                    return@withProgressBar
                }

                val currentList = buildList {
                    if (resetPagination.not()) {
                        addAll(viewState.value.inactiveOffers)
                    }
                    addAll(data)
                }

                mutableViewState.value = mutableViewState.value.copy(inactiveOffers = currentList)
            }

            if (response is DomainResponse.Failure) {
                Log.e(TAG, "${response.code}: ${response.message}")
            }
        }
    }

    private fun onTabSelected(index: Int) {
        mutableViewState.value = mutableViewState.value.copy(selectedTab = index)
        // Index 0 reloads the active list and index 1 the inactive list, both from a reset; any
        // other index only changes selectedTab.
        when (index) {
            0 -> getActiveOffers(resetPagination = true)
            1 -> getInactiveOffers(resetPagination = true)
        }
    }

    /**
     * Uses the screen-wide isLoading flag rather than either paging state, because this load does
     * not belong to a list.
     */
    private fun onProductClicked(id: Int, context: Context) {
        withProgressBar({ isLoading ->
            mutableViewState.value = mutableViewState.value.copy(isLoading = isLoading)
        }) {
            // Navigation happens only on success, using the id and the loaded details.
            val response = getOldProductDetails(id, false)
            if (response is DomainResponse.Success) {
                profileExternalNavigation.navigateProductOwnerDetails(
                    id,
                    response.data,
                    context,
                )
            }
            if (response is DomainResponse.Failure) {
                Log.e(TAG, "${response.code}: ${response.message}")
            }
        }
    }

    companion object {
        private const val TAG = "PUBLISHED_OFFERS_TAG"
    }
}
