/*
 * Renders the unpaid offers in a paginated grid and forwards page fetches, tagged
 * OfferType.unpaid, and product clicks to the view model as actions. Unlike the paid screen, the
 * empty-list placeholder is emitted before the grid.
 */
package pl.pritalia.ui.profile.transactions.bought.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewState
import pl.pritalia.ui.profile.transactions.ui.PaginatedGrid
import pl.pritalia.ui.util.emptyList.EmptyProductList

@Composable
fun UnpaidOffersScreen(
    modifier: Modifier = Modifier,
    viewState: BoughtOffersViewState,
    onUiAction: (BoughtOffersViewModel.UiAction) -> Unit,
) {
    // The context is captured during composition so the click handler can pass it to the view
    // model along with the product id.
    val context = LocalContext.current

    if (viewState.unpaidOffers.isEmpty()) {
        EmptyProductList()
    }

    // The grid is still emitted when the list is empty, so its paging state stays attached.
    PaginatedGrid(
        modifier = modifier,
        products = viewState.unpaidOffers,
        pagingState = viewState.unpaidOffersPagingState,
        onFetchNextPage = { onUiAction(BoughtOffersViewModel.UiAction.OnFetchNextPage(OfferType.unpaid)) },
        onProductClicked = { onUiAction(BoughtOffersViewModel.UiAction.OnProductClicked(it.id, context)) }
    )
}
