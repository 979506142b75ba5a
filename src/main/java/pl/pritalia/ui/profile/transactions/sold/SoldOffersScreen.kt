/*
 * Shows the user's sold offers in a paginated grid, driven by the view model's state flow. A
 * progress dialog appears over the grid while the view model's isLoading flag is set, which
 * happens during a product click. Content turns grid callbacks into UiAction values sent back to
 * the view model.
 */
package pl.pritalia.ui.profile.transactions.sold

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import pl.pritalia.ui.profile.transactions.ui.PaginatedGrid
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.emptyList.EmptyProductList

@Composable
fun SoldOffersScreen(
    model: SoldOffersViewModel = hiltViewModel(),
) {
    val viewState by model.viewState.collectAsState()

    if (viewState.isLoading) {
        ProgressDialog()
    }

    Content(
        modifier = Modifier.fillMaxSize(),
        state = viewState,
        onUiAction = model::onUiAction,
    )
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    state: SoldOffersViewState,
    onUiAction: (SoldOffersViewModel.UiAction) -> Unit,
) {
    val context = LocalContext.current

    // The empty-list placeholder is drawn alongside the grid, not instead of it, so the grid still
    // renders and can request pages.
    if (state.offers.isEmpty()) {
        EmptyProductList()
    }

    PaginatedGrid(
        modifier = modifier,
        products = state.offers,
        pagingState = state.pagingState,
        onFetchNextPage = { onUiAction(SoldOffersViewModel.UiAction.OnFetchNextPage) },
        onProductClicked = { onUiAction(SoldOffersViewModel.UiAction.OnProductClicked(it.id, context)) }
    )
}
