/*
 * Renders a row of text tabs on the inverse-surface color, marking the tab at selectedTabIndex
 * with a secondary indicator and reporting clicks by list index. The caller owns the selection:
 * the row only reads selectedTabIndex and calls onTabSelected, so the mark moves only when the
 * caller passes a new index.
 */
package pl.pritalia.ui.profile.transactions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun SecondaryTabs(
    modifier: Modifier = Modifier,
    tabs: List<Tab>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    // divider is an empty lambda, so no line is drawn under the row.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        indicator = { tabPositions ->
            // The indicator is only drawn when the selected index points at an existing tab
            if (selectedTabIndex < tabPositions.size) {
                // tabIndicatorOffset sizes and places the indicator from the selected tab's
                // measured position, e.g. with three tabs and index 1 it sits under the middle
                // tab.
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        },
        divider = {},
    ) {
        // Each click lambda is remembered per onTabSelected and index, so recomposition reuses it,
        // and clicking the third tab reports 2.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = remember(onTabSelected, index) { { onTabSelected(index) } },
                modifier = Modifier.padding(vertical = 16.dp),
            ) {
                // The title is resolved from the resource id held in Tab.title.
                Text(
                    text = stringResource(id = tab.title),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        // Three tabs with index 1 selected; clicks do nothing here.
        SecondaryTabs(
            modifier = Modifier.fillMaxWidth(),
            tabs = listOf(
                Tab(
                    title = R.string.transaction_tab_1,
                    counter = TabCounter(
                        value = 5,
                    ),
                ),
                Tab(
                    title = R.string.transaction_tab_2,
                    counter = TabCounter(
                        value = 100,
                    ),
                ),
                Tab(
                    title = R.string.transaction_tab_3,
                    counter = null,
                ),
            ),
            selectedTabIndex = 1,
            onTabSelected = {},
        )
    }
}
