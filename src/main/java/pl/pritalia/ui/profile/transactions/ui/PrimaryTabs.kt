/*
 * Draws the transactions tab row and can keep it in step with a pager. The caller owns
 * selectedTabIndex: a tap only reports the index and, if a pager is given, animates the pager. The
 * highlight and indicator move only once the caller passes the new index back.
 */
package pl.pritalia.ui.profile.transactions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The top tab row of the transactions screen: one tab per entry, with its counter when it has
 * one. A tap reports the tab's index and, when a pager is given, moves the pager to that page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PrimaryTabs(
    modifier: Modifier = Modifier,
    tabs: List<Tab>,
    selectedTabIndex: Int,
    pagerState: PagerState?,
    onTabSelected: (Int) -> Unit,
) {
    // A scope tied to this composition, used to run the pager's suspend scroll from a click.
    val scope = rememberCoroutineScope()
    // The indicator is drawn only when selectedTabIndex is within the measured tabs. With three
    // tabs, an index of 3 draws no indicator instead of reading past the list.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
        indicator = { tabPositions ->
            if (selectedTabIndex < tabPositions.size) {
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        },
        divider = {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        },
    ) {
        // The callback runs first; with a null pagerState, the click does nothing else.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onTabSelected(index)
                    pagerState?.let { scope.launch { it.animateScrollToPage(index) } }
                },
                modifier = Modifier.padding(vertical = 16.dp),
            ) {
                // A tab titled Offers with a counter value of 3 shows "Offers (3)"; a tab with no
                // counter shows only its title.
                val title = stringResource(id = tab.title)
                Text(
                    text = tab.counter?.let { "$title (${it.value})" } ?: title,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
