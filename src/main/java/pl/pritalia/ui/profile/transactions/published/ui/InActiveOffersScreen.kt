/*
 * Shows the inactive offers tab by rendering the view state's inactive list in a paginated grid,
 * and turns grid next-page requests for the inactive offer type and product clicks into view-model
 * actions.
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
fun InactiveOffersScreen(
    modifier: Modifier = Modifier,
    viewState: PublishedOffersViewState,
    onUiAction: (PublishedOffersViewModel.UiAction) -> Unit,
) {
    // Read during composition because CompositionLocals cannot be read inside the click lambda, so
    // the context is captured here.
    val context = LocalContext.current

    // The Unit key keeps recomposition from restarting the effect, which runs on each resume and
    // reports tab index 1 as selected.
    LifecycleResumeEffect(Unit) {
        onUiAction(PublishedOffersViewModel.UiAction.OnTabSelected(1))
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose, and nothing needs
        // undoing on pause.
        onPauseOrDispose { }
    }

    if (viewState.inactiveOffers.isEmpty()) {
        EmptyProductList()
    }

    PaginatedGrid(
        modifier = modifier,
        products = viewState.inactiveOffers,
        pagingState = viewState.inactiveOffersPagingState,
        onFetchNextPage = {
            onUiAction(
                PublishedOffersViewModel.UiAction.OnFetchNextPage(
                    OfferType.inactive,
                )
            )
        },
        onProductClicked = { product ->
            onUiAction(
                PublishedOffersViewModel.UiAction.OnProductClicked(
                    productId = product.id,
                    context = context,
                )
            )
        },
    )
}
