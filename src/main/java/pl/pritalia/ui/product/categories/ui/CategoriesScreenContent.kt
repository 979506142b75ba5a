/*
 * Renders the category browser as one lazy column: an optional search field, the current parent
 * category with a back arrow, an optional show-all tile, then one tile per child category. Each
 * user interaction becomes a UiAction passed to the single onUiAction callback, so everything
 * shown comes from CategoriesViewState. The callbacks are remembered with onUiAction as key, so
 * they are rebuilt only when that callback changes.
 */
package pl.pritalia.ui.product.categories.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction.OnBackClicked
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction.OnCategoryClicked
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction.OnSearchClicked
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction.OnSearchPhraseChanged
import pl.pritalia.ui.product.categories.CategoriesViewModel.UiAction.OnShowAllClicked
import pl.pritalia.ui.product.categories.CategoriesViewState
import pl.pritalia.ui.product.search.ui.SearchField
import pl.pritalia.ui.util.AnimatedVisibilityByNullable

/**
 * Returns a fresh empty lambda on each call; the parent tile uses it so that tapping its body does
 * nothing and only its back arrow reacts.
 */
private fun doNothing(): () -> Unit = {}

@Composable
internal fun CategoriesScreenContent(
    modifier: Modifier,
    viewState: CategoriesViewState,
    onUiAction: (UiAction) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 5.dp),
    ) {
        item {
            // In pick mode the item stays in the list but draws nothing.
            if (!viewState.isPickMode) {
                SearchField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    phrase = viewState.phrase,
                    onPhraseChanged = remember(onUiAction) { { onUiAction(OnSearchPhraseChanged(it)) } },
                    placeholder = R.string.search_fragment_search_placeholder,
                    onSearchClicked = remember(onUiAction) { { onUiAction(OnSearchClicked) } },
                )
            }
        }
        item {
            // The parent tile shows only while parentCategory is non-null, and animates in and out
            // as it changes.
            AnimatedVisibilityByNullable(viewState.parentCategory) {
                CategoryTile(
                    category = it,
                    backArrowVisible = true,
                    onClick = doNothing(),
                    onBackClick = remember(onUiAction) { { onUiAction(OnBackClicked) } },
                )
            }
        }
        item {
            // Without a parent the safe call gives null, which is not true, so no show-all tile is
            // drawn.
            if (viewState.parentCategory?.showAllButton == true) {
                ShowAllTile(
                    onShowAllClicked = remember(onUiAction) { { onUiAction(OnShowAllClicked) } },
                )
            }
        }
        items(viewState.categories) {
            CategoryTile(
                category = it,
                onClick = { onUiAction(OnCategoryClicked(it)) },
            )
        }
    }
}
