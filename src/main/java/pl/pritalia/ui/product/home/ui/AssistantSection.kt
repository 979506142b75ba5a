/*
 * Renders a home-screen block for one assistant section: a title, a horizontally scrolling row of
 * product tiles, and two see-all controls. The composable holds no state of its own; it reads the
 * section model and reports every tap to the caller through onUiAction as a
 * HomeViewModel.UiAction. Product clicks carry only the product id. Like clicks also carry the
 * assistantCode parameter and the product's current favourite flag. Both see-all controls send the
 * same search request, built from section.assistantCode and section.title.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.common.SeeAllButton
import pl.pritalia.ui.product.home.HomeViewModel
import pl.pritalia.ui.product.search.SearchScreenType
import pl.pritalia.ui.util.components.ProductTile
import pl.pritalia.ui.util.components.buttons.TextButton

/**
 * The assistantCode parameter is used only for like actions, while navigation uses
 * section.assistantCode, so the caller controls the code attached to likes separately.
 */
@Composable
fun AssistantSection(
    modifier: Modifier = Modifier,
    section: AssistantSection,
    onUiAction: (HomeViewModel.UiAction) -> Unit,
    assistantCode: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = section.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.displaySmall,
        )
        // Fixed 10dp gap between the title and the product row.
        Spacer(Modifier.fillMaxWidth().height(10.dp))
        // Horizontal content padding insets the first and last tiles by 16dp, matching the title,
        // while the row itself still spans the full width.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only ProductOffer entries produce a tile; any other item type renders nothing.
            items(section.offers) { item ->
                when (item) {
                    is AssistantSectionItem.ProductOffer -> {
                        // The like action sends isFavorite as it was when the click happened,
                        // alongside the product id.
                        ProductTile(
                            product = item.product,
                            onClick = {
                                onUiAction(HomeViewModel.UiAction.OnProductClicked(item.product.id))
                            },
                            onFavouriteClick = {
                                onUiAction(
                                    HomeViewModel.UiAction.OnAssistantProductLikeClicked(
                                        id = item.product.id,
                                        code = assistantCode,
                                        isFavorite = item.product.isFavorite
                                    )
                                )
                            }
                        )
                    }
                    else -> Unit
                }
            }
            // Appended after all offers, so the see-all button is always the last element, even
            // when offers is empty.
            item {
                SeeAllButton {
                    onUiAction(
                        HomeViewModel.UiAction.OnSeeAllClicked(
                            SearchScreenType.Assistant(section.assistantCode, section.title)
                        )
                    )
                }
            }
        }
        // Repeats the see-all navigation below the row with the same SearchScreenType.Assistant
        // target.
        TextButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 10.dp),
            textRes = R.string.home_fragment_see_more,
            trailingIcon = R.drawable.ic_arrow_right,
            onClick = {
                onUiAction(
                    HomeViewModel.UiAction.OnSeeAllClicked(
                        SearchScreenType.Assistant(section.assistantCode, section.title)
                    )
                )
            }
        )
    }
}
