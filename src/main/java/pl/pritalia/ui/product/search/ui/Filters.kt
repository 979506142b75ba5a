/*
 * Renders the active search filters as a horizontal row of removable chips. Filters lays out one
 * FilterChip per FilterOption, and each chip shows that option's title above its value. A chip
 * never removes itself: its close button sends OnFilterRemoveClicked with the option through
 * onUiAction, so the row changes only when the caller passes a new filters list.
 */
package pl.pritalia.ui.product.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.search.SearchViewModel
import pl.pritalia.ui.product.search.SearchViewModel.UiAction
import pl.pritalia.ui.product.search.filter.FilterOption
import pl.pritalia.ui.product.search.filter.getStringValue
import pl.pritalia.ui.product.search.filter.getTitle

@Composable
internal fun Filters(
		modifier: Modifier = Modifier,
		filters: List<FilterOption>,
		onUiAction: (UiAction) -> Unit
) {

	LazyRow(
			modifier= modifier,
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
	) {
		// An empty list leaves the row blank. No key is given, so chips are matched to options by
		// position.
		items(filters) {
			FilterChip(option = it, onUiAction = onUiAction)
		}
	}
}

@Composable
private fun FilterChip(option: FilterOption, onUiAction: (UiAction) -> Unit) {
	// Read here because getTitle needs a Context to build the label.
	val ctx = LocalContext.current
	Row(
		modifier = Modifier.background(color = Color(0xFFECEFF1), shape = RoundedCornerShape(22.dp))
				.padding(horizontal = 3.dp),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Center
	) {
		// This 15dp start padding adds to the row's 3dp, so the text sits inside the rounded left
		// end.
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = Modifier.padding(start = 15.dp)
		) {
			Text(
				option.getTitle(ctx), color = Color(0xFFAAAAAA),
				style = MaterialTheme.typography.labelSmall
			)
			// getStringValue can return null, and the empty fallback still keeps the value line in
			// place.
			Text(
				option.getStringValue() ?: "",
				color = MaterialTheme.colorScheme.secondary,
				style = MaterialTheme.typography.labelMedium
			)
		}
		// Sends back the same option this chip was built from, which tells the caller which filter
		// to drop.
		IconButton(
			modifier = Modifier.padding(start = 5.dp),
			onClick = { onUiAction(SearchViewModel.UiAction.OnFilterRemoveClicked(option)) },
			content = {
				Icon(
					imageVector = Icons.Filled.Close,
					contentDescription = null
				)
			}
		)
	}
}
