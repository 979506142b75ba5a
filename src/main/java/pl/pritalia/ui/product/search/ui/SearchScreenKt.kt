/*
 * Draws a product search screen as a two-column lazy grid: a search field, sort and filter
 * buttons, the active filters when there are any, then products mixed with ad banners, and a
 * loading row while a page is fetched. Every gesture is turned into a SearchViewModel.UiAction and
 * handed to onUiAction, so all data comes from viewState and the only local state is the grid's
 * scroll position. SearchContent also asks for the next page by itself as the user scrolls near
 * the end.
 */
package pl.pritalia.ui.product.search.ui

import pl.pritalia.ui.util.components.LoadingIndicator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.home.ui.AdBanner
import pl.pritalia.ui.product.home.ui.AdMobBanner
import pl.pritalia.ui.product.search.SearchViewModel
import pl.pritalia.ui.product.search.SearchViewState
import pl.pritalia.ui.util.components.ProductTile
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.buttons.OutlinedButton
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    viewState: SearchViewState,
    onUiAction: (SearchViewModel.UiAction) -> Unit,
) {
    // The dialog is drawn as well as the content, not instead of it, so the grid stays composed
    // underneath while isLoading is set.
    if (viewState.isLoading) ProgressDialog()
    // Padding comes before background in the chain, so the white fill covers only the area inside
    // the 16 dp side margins.
    SearchScreenContent(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .background(color = Color.White),
        viewState = viewState,
        onUiAction = onUiAction,
    )
}

@Composable
private fun SearchScreenContent(
    modifier: Modifier = Modifier,
    viewState: SearchViewState,
    onUiAction: (SearchViewModel.UiAction) -> Unit
) {
    // Remembered across recompositions; the derived paging flag below reads its layoutInfo.
    val state = rememberLazyGridState()
    // True once the last visible item is within 6 items of the end of the grid
    val shouldStartPaging = remember {
        // derivedStateOf lets readers react only when the boolean flips, not on every scroll
        // frame.
        derivedStateOf {
            // Before anything is laid out, no item is visible and the index falls back to 0.
            val lastIndex =
                state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Counts include the header rows, not only products. Example: with 40 items in total
            // the threshold is 34, so the flag turns true when index 34 is visible. With fewer
            // than 7 items the threshold is 0 or below, so it is true at once.
            lastIndex >= state.layoutInfo.totalItemsCount - 6
        }
    }
    // The key includes the item count and shouldPaginate, so the effect also reruns when a page
    // arrives while the end of the grid is still in view. An empty page changes neither, so
    // fetching stops at the end of the results.
    LaunchedEffect(shouldStartPaging.value, viewState.filteredProducts.size, viewState.shouldPaginate) {
        // The pagination flags are checked when the effect starts, which keeps a second request
        // from starting while one is running.
        if (shouldStartPaging.value && !viewState.isPaginationInProgress && viewState.shouldPaginate) {
            onUiAction(SearchViewModel.UiAction.OnFetchNextPage)
        }
    }
    // Two fixed columns: the header rows, banners and loading row span both, and product tiles
    // take one each.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item(span = { GridItemSpan(2) }) {
            SearchField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                phrase = viewState.phrase,
                onPhraseChanged = { onUiAction(SearchViewModel.UiAction.OnFilterPhraseChanged(it)) },
                placeholder = R.string.search_fragment_search_placeholder,
                onSearchClicked = { onUiAction(SearchViewModel.UiAction.OnSearchClicked) },
            )
        }
        item(span = { GridItemSpan(2) }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons are disabled while a page is being fetched.
                OutlinedButton(
                    textRes = R.string.search_fragment_search_sort,
                    isEnabled = !viewState.isPaginationInProgress,
                    onClick = { onUiAction(SearchViewModel.UiAction.OnSortClicked) }
                )
                OutlinedButton(
                    modifier = Modifier.padding(start = 5.dp),
                    textRes = R.string.search_fragment_search_filters,
                    isEnabled = !viewState.isPaginationInProgress,
                    onClick = { onUiAction(SearchViewModel.UiAction.OnFilterClicked) },
                )
            }
        }
        // This row is added only when filter options exist, which shifts the index of every later
        // item by one.
        if (viewState.filterOptions.isNotEmpty()) {
            item(span = { GridItemSpan(2) }) {
                Filters(
                    modifier = Modifier.padding(bottom = 5.dp),
                    filters = viewState.filterOptions,
                    onUiAction = onUiAction,
                )
            }
        }
        // The span lambda is a when with no else, so each item type needs a branch here. Offers
        // take one column; both banner kinds take the full width.
        items(
            items = viewState.filteredProducts,
            span = { item ->
                when (item) {
                    is AssistantSectionItem.ProductOffer -> GridItemSpan(1)
                    is AssistantSectionItem.PlatformBanner -> GridItemSpan(2)
                    AssistantSectionItem.AdMobBanner -> GridItemSpan(2)
                }
            }
        ) { item ->
            when {
                // The AdMob item is matched by equality as a single value, the others by type; an
                // item matching no branch draws nothing.
                item == AssistantSectionItem.AdMobBanner -> AdMobBanner()
                // A banner click is sent as one action carrying the ad's id and click URL.
                item is AssistantSectionItem.PlatformBanner -> AdBanner(
                    platformAd = item.ad,
                    onUiAction = {
                        onUiAction(
                            SearchViewModel.UiAction.OnPlatformAdBannerClick(
                                item.ad.id,
                                item.ad.clickUrl
                            )
                        )
                    },
                )

                // Both the tile click and the favourite click pass only the product id.
                item is AssistantSectionItem.ProductOffer -> ProductTile(
                    product = item.product,
                    onClick = { onUiAction(SearchViewModel.UiAction.OnProductClicked(item.product.id)) },
                    onFavouriteClick = { onUiAction(SearchViewModel.UiAction.OnProductLikeClicked(item.product.id)) },
                )
            }
        }
        // The loading row is the last item, and while it is shown it adds one to the total item
        // count that the paging check uses.
        if (viewState.isPaginationInProgress) {
            item(span = { GridItemSpan(2) }) { LoadingIndicator() }
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {

    }
}
