package pl.pritalia.ui.profile.transactions.ui

import pl.pritalia.ui.util.components.LoadingIndicator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.profile.model.Announcement
import pl.pritalia.ui.util.components.ProductTile
import pl.pritalia.ui.util.utils.doNothing

internal fun PaginationState.allowPagination(value: Boolean): PaginationState {
    return this.copy(
        shouldPaginate = value,
    )
}

@Composable
fun <T> PaginatedGrid(
    modifier: Modifier = Modifier,
    products: List<T>,
    pagingState: PaginationState,
    onFetchNextPage: () -> Unit,
    onProductClicked: (T) -> Unit,
) {
    val state = rememberLazyGridState()
    // Start fetching the next page once the last visible item is within 6 items of the end
    val shouldStartPaging = remember {
        derivedStateOf {
            // With nothing laid out, -9 stays below the threshold, so an empty grid never triggers
            // a fetch (0 items: -9 >= -6 is false). With 20 items, a last visible index of 14
            // triggers it because 14 >= 14.
            val lastIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9
            lastIndex >= state.layoutInfo.totalItemsCount - 6
        }
    }

    val value by shouldStartPaging
    // This is keyed on the flag, the item count and shouldPaginate, so it runs when the threshold
    // is crossed, a page arrives or paging is enabled. Staying near the end fetches again once a
    // page has added items; an empty page adds none, so fetching stops at the end of the list.
    LaunchedEffect(value, products.size, pagingState.shouldPaginate) {
        if (shouldStartPaging.value && pagingState.inProgress.not() && pagingState.shouldPaginate) {
            onFetchNextPage()
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = state,
        contentPadding = PaddingValues(16.dp),
        modifier = modifier,
    ) {
        items(products.size) { index ->
            val item = products[index]
            when (item) {
                is Product -> {
                    ProductTile(
                        product = item,
                        favoriteVisible = false,
                        onClick = { onProductClicked(item) },
                        onFavouriteClick = doNothing(),
                    )
                }

                is Announcement -> {
                    AnnouncementCard(
                        item = item,
                        favoriteVisible = false,
                        onCardClick = { onProductClicked(item) },
                        onFavoriteClick = doNothing(),
                    )
                }
            }
        }
        // The loader fills both columns, and it also counts toward totalItemsCount while a page is
        // loading.
        if (pagingState.inProgress) {
            item(
                span = { GridItemSpan(2) },
            ) { LoadingIndicator(modifier = Modifier.padding(16.dp)) }
        }
    }
}
