/*
 * Renders the active-offers tab from PublishedOffersViewState. Each user event goes to the view
 * model as a UiAction: tab reselection, loading the next active page, and product clicks.
 */
package pl.pritalia.ui.profile.transactions.published.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewState
import pl.pritalia.ui.profile.transactions.ui.PaginatedGrid
import pl.pritalia.ui.util.emptyList.EmptyProductList

@Composable
fun ActiveOffersScreen(
    modifier: Modifier = Modifier,
    viewState: PublishedOffersViewState,
    onUiAction: (PublishedOffersViewModel.UiAction) -> Unit,
) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // This runs on every resume, not only on first composition, so coming back to the screen
    // reselects tab 0. The pause/dispose handler does nothing.
    LifecycleResumeEffect(Unit) {
        onUiAction(PublishedOffersViewModel.UiAction.OnTabSelected(0))
        onPauseOrDispose {}
    }
    if (viewState.activeOffers.isEmpty()) {
        EmptyProductList()
    }
    PaginatedGrid(
        modifier,
        viewState.activeOffers,
        viewState.activeOffersPagingState,
        onFetchNextPage = {
            onUiAction(
                PublishedOffersViewModel.UiAction.OnFetchNextPage(OfferType.active),
            )
        },
        onProductClicked = { product ->
            onUiAction(
                PublishedOffersViewModel.UiAction.OnProductClicked(
                    productId = product.id,
                    context = context,
                ),
            )
        },
    )
}
