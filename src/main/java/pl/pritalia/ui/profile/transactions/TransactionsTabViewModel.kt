/*
 * Holds the tab-strip state for the profile transactions screen and rebuilds its tab list from the
 * profile counters. The counters are fetched once when the view model is created and again on each
 * OnResume action. A successful response replaces the tabs with three counted tabs, plus an
 * optional fourth. Selecting a tab only writes the index, while each refresh clamps that index so
 * it stays inside the new list. Both paths replace the single state-flow value with a copy, which
 * observers read through viewState.
 */
package pl.pritalia.ui.profile.transactions

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.usecase.GetProfileCountersUseCase
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.transactions.ui.Tab
import pl.pritalia.ui.profile.transactions.ui.TabCounter

@HiltViewModel
class TransactionsTabViewModel @Inject constructor(
    private val getProfileCountersUseCase: GetProfileCountersUseCase
) : ViewModel() {

    /**
     * Private mutable holder; outside code only sees the read-only view exposed on the next line.
     */
    private val mutableViewState = MutableStateFlow(TransactionsTabViewState())
    val viewState: StateFlow<TransactionsTabViewState> = mutableViewState.asStateFlow()

    init {
        getProfileCounters()
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnTabSelected -> onTabSelected(action.index)
            // Fetching again on resume lets counts that changed elsewhere show when the screen
            // comes back.
            UiAction.OnResume -> getProfileCounters()
        }
    }

    /**
     * The index is stored as given, with no bounds check here; only a later counter refresh clamps
     * it.
     */
    private fun onTabSelected(index: Int) {
        mutableViewState.value = mutableViewState.value.copy(selectedTab = index)
    }

    private fun getProfileCounters() {
        viewModelScope.launch {
            val response = getProfileCountersUseCase()
            // Any non-success response leaves the current tabs and selection unchanged.
            if (response is DomainResponse.Success) {
                with(response.data) {
                    val tabs = listOf(
                        Tab(
                            R.string.fragment_profile_transactions_published,
                            TabCounter(publishedOffers)
                        ),
                        Tab(
                            R.string.fragment_profile_transactions_sold,
                            TabCounter(soldOffers)
                        ),
                        Tab(
                            R.string.fragment_profile_transactions_bought,
                            TabCounter(boughtOffers)
                        )
                    )
                    // Copying and then clearing means the previous tabs add nothing, so the result
                    // is just the new three or four tabs.
                    val currentTab = mutableViewState.value.tabs.toMutableList()

                    currentTab.clear()
                    currentTab.addAll(tabs)

                    // The announcements tab is only shown when the user owns any announcements
                    if (ownedAnnouncementsCount > 0) {
                        val announcementTab = Tab(
                            R.string.fragment_profile_transactions_announcements
                        )
                        currentTab.add(announcementTab)
                    }

                    // Clamping keeps the selection valid when the announcements tab disappears: if
                    // selectedTab is 3 and only three tabs remain, lastIndex is 2, so the
                    // selection becomes 2.
                    mutableViewState.value = mutableViewState.value.copy(
                        tabs = currentTab,
                        selectedTab = mutableViewState.value.selectedTab.coerceAtMost(currentTab.lastIndex)
                    )
                }
            }
        }
    }

    sealed interface UiAction {
        object OnResume : UiAction
        data class OnTabSelected(val index: Int) : UiAction
    }
}
