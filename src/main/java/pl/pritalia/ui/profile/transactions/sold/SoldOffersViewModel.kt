/*
 * Keeps the sold offers and their paging state in one StateFlow, loads pages through the use case,
 * and opens a product's owner-details view on click. Construction loads with a reset and then
 * enables pagination, and each later page request appends its results to the list. Both loads run
 * through withProgressBar, whose callback writes a loading flag. For list loads the flag goes into
 * the paging state, and for product clicks it goes into isLoading. Failed list loads are only
 * logged, and failed detail loads are ignored.
 */
package pl.pritalia.ui.profile.transactions.sold

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.GetOldProductDetails
import pl.pritalia.domain.profile.usecase.GetSoldOffersUseCase
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation
import pl.pritalia.ui.profile.transactions.ui.allowPagination
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class SoldOffersViewModel @Inject constructor(
    private val getSoldOffersUseCase: GetSoldOffersUseCase,
    private val getOldProductDetails: GetOldProductDetails,
    private val profileExternalNavigation: ProfileExternalNavigation,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(SoldOffersViewState())
    val viewState: StateFlow<SoldOffersViewState> = mutableViewState.asStateFlow()

    init {
        getSoldOffers(true)

        with(mutableViewState.value) {
            mutableViewState.value = copy(pagingState = pagingState.allowPagination(true))
        }
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            UiAction.OnFetchNextPage -> getSoldOffers()
            is UiAction.OnProductClicked -> onProductClicked(action.id, action.context)
        }
    }

    private fun getSoldOffers(resetPagination: Boolean = false) = withProgressBar({ state ->
        with(mutableViewState.value) {
            // The flag from withProgressBar goes in as the first argument of pagingState.copy, so
            // list loads update the grid's paging state instead of isLoading.
            mutableViewState.value = copy(pagingState = pagingState.copy(state))
        }
    }) {
        val isInitialLoad = resetPagination
        when (val response = getSoldOffersUseCase.invoke(isInitialLoad)) {
            is DomainResponse.Success -> {
                // Append to the already loaded offers unless pagination was reset
                val navOffers = buildList {
                    // With 20 offers shown and a next page of 10, the list becomes 30. After a
                    // reset, only the 10 new offers remain.
                    if (!isInitialLoad) addAll(viewState.value.offers)
                    addAll(response.data)
                }

                mutableViewState.value = mutableViewState.value.copy(offers = navOffers)
            }

            is DomainResponse.Failure -> Log.e("SOLD_OFFERS_TAG", "${response.code}: ${response.message}")
        }
    }

    private fun onProductClicked(id: Int, context: Context) = withProgressBar({ state ->
        mutableViewState.value = mutableViewState.value.copy(isLoading = state)
    }) {
        // On failure the state is left untouched and no navigation happens.
        when (val response = getOldProductDetails(id, false)) {
            is DomainResponse.Success -> profileExternalNavigation.navigateProductOwnerDetails(id, response.data, context)
            is DomainResponse.Failure -> Unit
        }
    }

    sealed interface UiAction {
        object OnFetchNextPage : UiAction
        /**
         * The Context held here is used only for the navigation call after details load.
         */
        data class OnProductClicked(val id: Int, val context: Context) : UiAction
    }
}
