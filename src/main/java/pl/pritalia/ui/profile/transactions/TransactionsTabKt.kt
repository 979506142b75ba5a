/*
 * Shows the transactions area as a row of tabs above a horizontal pager, with one page per entry
 * in viewState.tabs. Swipes, tab taps and resume events all reach the caller only as UiAction
 * values through onUiAction. The only state held here is the pager state. Each page index maps to
 * one of four fixed sub-screens.
 */
package pl.pritalia.ui.profile.transactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel.UiAction
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel.UiAction.OnResume
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel.UiAction.OnTabSelected
import pl.pritalia.ui.profile.transactions.annoucements.ui.AnnouncementsScreen
import pl.pritalia.ui.profile.transactions.bought.ui.BoughtOffersScreen
import pl.pritalia.ui.profile.transactions.published.ui.PublishedOffersScreen
import pl.pritalia.ui.profile.transactions.sold.SoldOffersScreen
import pl.pritalia.ui.profile.transactions.ui.PrimaryTabs
import pl.pritalia.ui.util.utils.ComposableLifecycle
import pl.pritalia.ui.util.utils.doNothing

/**
 * These are pager page indices matched in the when below, so page 1 shows SoldOffersScreen.
 */
private const val PUBLISHED = 0
private const val SOLD = 1
private const val BOUGHT = 2
private const val ANNOUNCEMENTS = 3

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionsTabScreen(viewState: TransactionsTabViewState, onUiAction: (action: UiAction) -> Unit) {
    // pageCount is a lambda, so the page count follows the size of tabs; with three tabs the pages
    // are 0..2 and ANNOUNCEMENTS is never shown.
    val pagerState: PagerState = rememberPagerState(pageCount = { viewState.tabs.size })

    // Only ON_RESUME is forwarded; every other lifecycle event is ignored.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onUiAction(OnResume)
            else -> doNothing()
        }
    }

    // Reports the page the user swiped to as the selected tab.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page and then only distinct changes, so a repeat of the
        // same page sends no extra OnTabSelected.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onUiAction(OnTabSelected(page))
            }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap reports its index straight away, separate from the swipe reporting above.
        PrimaryTabs(
            tabs = viewState.tabs,
            selectedTabIndex = viewState.selectedTab,
            pagerState = pagerState,
            onTabSelected = {
                onUiAction(OnTabSelected(it))
            },
        )

        HorizontalPager(state = pagerState) { page ->
            // A page outside 0..3 renders an empty page.
            when (page) {
                PUBLISHED -> 	PublishedOffersScreen()
                SOLD -> 		SoldOffersScreen()
                BOUGHT ->       BoughtOffersScreen()
                ANNOUNCEMENTS -> AnnouncementsScreen()
            }
        }
    }
}
