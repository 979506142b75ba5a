/*
 * Renders the announcements screen in Compose: the root composable reads the view model's state
 * flow, starts one collector of its navigation events, and passes the state and the model's action
 * handler to Content. Content draws a tab row and, below it, the published or unpublished list
 * picked by the selected tab index. Tab clicks go back to the model as OnTabSelected actions.
 */
package pl.pritalia.ui.profile.transactions.annoucements.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewState
import pl.pritalia.ui.profile.transactions.ui.SecondaryTabs
import pl.pritalia.ui.util.components.ProgressDialog

@Composable
fun AnnouncementsScreen(
    model: AnnouncementsViewModel = hiltViewModel(),
) {
    val state by model.viewState.collectAsState()
    // Keyed on Unit, the effect starts once when the screen enters composition, so recomposing on
    // each state change does not restart the collector; it is cancelled when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        model.navEvent.observeNavEvents()
    }

    Content(
        modifier = Modifier.fillMaxSize(),
        state = state,
        onUiAction = model::onUiAction,
    )
}

@Composable
private fun Content(modifier: Modifier = Modifier,
                    state: AnnouncementsViewState,
                    onUiAction: (AnnouncementsViewModel.UiAction) -> Unit,) {
    // The dialog is drawn while loading, but the tabs and lists below still compose.
    if (state.isLoading) ProgressDialog()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SecondaryTabs(
            tabs = state.tabs,
            selectedTabIndex = state.selectedTab,
            onTabSelected = {
                onUiAction(AnnouncementsViewModel.UiAction.OnTabSelected(it))
            }
        )
        // An index of 0 shows the published list and 1 the unpublished one; any other value shows
        // only the tab row.
        when(state.selectedTab) {
            // weight(1f) gives the list the height left below the tabs.
            PUBLISHED -> PublishedAnnouncementsScreen(
                modifier = Modifier.fillMaxSize().weight(1f),
                viewState = state,
                onUiAction = onUiAction
            )
            UNPUBLISHED -> UnpublishedAnnouncementsScreen(
                modifier = Modifier.fillMaxSize().weight(1f),
                viewState = state,
                onUiAction = onUiAction
            )
        }
    }
}

/**
 * collectLatest cancels handling of an earlier event once a newer one arrives.
 */
private suspend fun Flow<AnnouncementsViewModel.NavEvent>.observeNavEvents() {
    collectLatest { event ->
        // Navigation to announcement details is not implemented yet
        if (event is AnnouncementsViewModel.NavEvent.NavigateAnnouncementDetails) {
            TODO()
        }
    }
}

private const val PUBLISHED = 0
private const val UNPUBLISHED = 1
