/*
 * Draws the section from HomeViewState.newestProducts and holds no state of its own. Each tap is
 * reported to the caller as a HomeViewModel.UiAction.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.common.SeeAllButton
import pl.pritalia.ui.product.home.HomeViewModel
import pl.pritalia.ui.product.home.HomeViewState
import pl.pritalia.ui.util.components.ProductTile
import pl.pritalia.ui.util.components.buttons.TextButton

/**
 * The home tab's first section: the header, a row of the newest products and the links that
 * open all of them.
 */
@Composable
fun NewestProducts(
    modifier: Modifier = Modifier,
    viewState: HomeViewState,
    onUiAction: (HomeViewModel.UiAction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header()
        // Leaves a 10 dp gap between the header and the product row.
        Spacer(Modifier.fillMaxWidth().height(10.dp))
        // Items are spaced 8 dp apart, and the 16 dp content padding scrolls with the items rather
        // than clipping them.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One tile per product, in list order. The favourite action sends the product's
            // current isFavorite value, so the receiver knows the state before the tap. With an
            // empty list the row holds only the see-all tile.
            items(viewState.newestProducts) { product ->
                ProductTile(
                    product = product,
                    onClick = { onUiAction(HomeViewModel.UiAction.OnProductClicked(product.id)) },
                    onFavouriteClick = {
                        onUiAction(HomeViewModel.UiAction.OnProductLikeClicked(product.id, product.isFavorite))
                    },
                )
            }
            // The see-all tile sits after the last product. It sends the same
            // OnSeeAllNewestClicked action as the text button below, so both reach the same
            // handling.
            item {
                SeeAllButton { onUiAction(HomeViewModel.UiAction.OnSeeAllNewestClicked) }
            }
        }
        // The 16 dp start and end padding lines the button up with the row's content padding.
        TextButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 10.dp),
            textRes = R.string.home_fragment_see_more,
            trailingIcon = R.drawable.ic_arrow_right,
            onClick = { onUiAction(HomeViewModel.UiAction.OnSeeAllNewestClicked) },
        )
    }
}
