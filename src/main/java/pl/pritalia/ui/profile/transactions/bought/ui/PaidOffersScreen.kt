/*
 * Renders the paid offers from the bought-offers view state in a paginated grid and turns its
 * page-fetch and click callbacks into view model actions, with the fetch tagged OfferType.paid.
 * When there are no paid offers, an empty-list placeholder is emitted after the grid.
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
fun PaidOffersScreen(
    modifier: Modifier = Modifier,
    viewState: BoughtOffersViewState,
    onUiAction: (BoughtOffersViewModel.UiAction) -> Unit,
) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    PaginatedGrid(
        modifier = modifier,
        products = viewState.paidOffers,
        pagingState = viewState.paidOffersPagingState,
        onFetchNextPage = { onUiAction(BoughtOffersViewModel.UiAction.OnFetchNextPage(OfferType.paid)) },
        onProductClicked = { onUiAction(BoughtOffersViewModel.UiAction.OnProductClicked(it.id, context)) }
    )

    if (viewState.paidOffers.isEmpty()) {
        EmptyProductList()
    }
}
