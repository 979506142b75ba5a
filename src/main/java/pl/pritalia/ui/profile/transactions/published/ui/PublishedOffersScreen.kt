/*
 * Shows the published-offers screen by collecting the view model's state, overlaying a progress
 * dialog while it loads and drawing tabs above the content for the selected tab. A tab tap goes
 * back to the model as UiAction.OnTabSelected, and the selectedTab index in the new state picks
 * the active or inactive content. Both content screens get the whole state and the model's
 * onUiAction.
 */
package pl.pritalia.ui.profile.transactions.published.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel
import pl.pritalia.ui.profile.transactions.ui.SecondaryTabs
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun PublishedOffersScreen(
    model: PublishedOffersViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this screen each time viewState emits a new value.
    val state = model.viewState.collectAsState()

    // The dialog is drawn in addition to the column below, not in place of it.
    if (state.value.isLoading) {
        ProgressDialog()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SecondaryTabs(
            modifier = Modifier.fillMaxWidth(),
            tabs = state.value.tabs,
            selectedTabIndex = state.value.selectedTab,
            onTabSelected = { model.onUiAction(PublishedOffersViewModel.UiAction.OnTabSelected(it)) },
        )
        // Only indexes 0 and 1 match, so any other selectedTab shows the tabs with nothing beneath
        // them.
        when (state.value.selectedTab) {
            ACTIVE_OFFERS -> {
                // weight(1f) gives the content all the column height left after the tabs.
                ActiveOffersScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    viewState = state.value,
                    onUiAction = model::onUiAction,
                )
            }
            INACTIVE_OFFERS -> {
                InactiveOffersScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    viewState = state.value,
                    onUiAction = model::onUiAction,
                )
            }
        }
    }
}

/**
 * Centres the text in a full-width column with a green background.
 */
@Composable
private fun TestScreen(
    modifier: Modifier,
    text: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Green),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text)
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}

/**
 * These match the selectedTab value from the view state.
 */
private const val ACTIVE_OFFERS = 0
private const val INACTIVE_OFFERS = 1
