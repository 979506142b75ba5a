/*
 * Renders the bought-offers screen from the view model's state flow, with a tab row on top and the
 * paid or unpaid list below it, chosen by selectedTab. Tab taps and list actions go back to the
 * view model through onUiAction, and each new state it emits recomposes this screen.
 */
package pl.pritalia.ui.profile.transactions.bought.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel
import pl.pritalia.ui.profile.transactions.ui.SecondaryTabs
import pl.pritalia.ui.util.components.ProgressDialog

/**
 * These indexes must match the order of tabs in BoughtOffersViewState, where the paid tab comes
 * first.
 */
private const val PAID_OFFERS = 0
private const val UNPAID_OFFERS = 1

@Composable
fun BoughtOffersScreen(model: BoughtOffersViewModel = hiltViewModel()) {
    val state by model.viewState.collectAsState()

    // The dialog is drawn alongside the column, not in place of it, so the tabs and lists stay
    // composed while loading.
    if (state.isLoading) ProgressDialog()

    Column(modifier = Modifier.fillMaxSize()) {
        SecondaryTabs(
            modifier = Modifier.fillMaxWidth(),
            tabs = state.tabs,
            selectedTabIndex = state.selectedTab,
            onTabSelected = {
                model.onUiAction(BoughtOffersViewModel.UiAction.OnTabSelected(it))
            }
        )

        // An index other than 0 or 1 matches no branch, so only the tab row is shown.
        when (state.selectedTab) {
            PAID_OFFERS ->
                PaidOffersScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(weight = 1f),
                    viewState = state,
                    onUiAction = model::onUiAction
                )
            UNPAID_OFFERS ->
                UnpaidOffersScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(weight = 1f),
                    viewState = state,
                    onUiAction = model::onUiAction
                )
        }
    }
}
