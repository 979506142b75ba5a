/*
 * Renders one hot-offers section of the home screen: a title, then a horizontally scrolling row
 * with an optional circular avatar, the section's product tiles and a trailing see-all button,
 * then a full-width see-more text button. Its only local state is whether the avatar is shown.
 * Every click becomes a UiAction passed up through onUiAction, so the caller decides what happens
 * next. Both see-all controls send the same action, built from the section id and name.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import pl.pritalia.domain.product.model.product.HotOffersSection
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.common.SeeAllButton
import pl.pritalia.ui.product.home.HomeViewModel.UiAction
import pl.pritalia.ui.product.home.HomeViewModel.UiAction.OnHotProductLikeClicked
import pl.pritalia.ui.product.home.HomeViewModel.UiAction.OnProductClicked
import pl.pritalia.ui.product.home.HomeViewModel.UiAction.OnSeeAllClicked
import pl.pritalia.ui.product.search.SearchScreenType.HotOffers
import pl.pritalia.ui.util.components.ProductTile
import pl.pritalia.ui.util.components.buttons.TextButton

@Composable
internal fun HotOffersSection(
    modifier: Modifier = Modifier,
    section: HotOffersSection,
    onUiAction: (UiAction) -> Unit,
) {
  // Starts true only when avatarPath is non-null. Because remember has no key, the value is set
  // once for this call site and is not recomputed if a later section brings a different
  // avatarPath. A failed image load turns it false.
  var avatarVisible by remember { mutableStateOf(section.avatarPath != null) }

  Column(
      modifier = modifier.fillMaxWidth(),
  ) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = section.name,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.displaySmall,
    )

    Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // When avatarVisible is false, the row starts directly with the products. A change from
      // onError recomposes the row without this item.
      if (avatarVisible) {
        item {
          SubcomposeAsyncImage(
              modifier =
                  Modifier.padding(end = 10.dp)
                      .size(150.dp)
                      .clip(CircleShape),
              model = section.avatarPath,
              contentScale = ContentScale.Crop,
              contentDescription = null,
              // Drop the avatar slot when the image cannot be loaded
              onError = { avatarVisible = false },
          )
        }
      }
      // Products are emitted by index. With an empty item list, the row holds only the avatar, if
      // shown, and the see-all button.
      items(section.items.size) {
        val product = section.items[it]
        ProductTile(
            product = product,
            onClick = { onUiAction(OnProductClicked(product.id)) },
            onFavouriteClick = { onUiAction(OnHotProductLikeClicked(section.id, product.id, product.isFavorite)) },
        )
      }
      // Always the last item in the row, after every product.
      item {
        SeeAllButton(
            onClick = {
              onUiAction(OnSeeAllClicked(HotOffers(section.id, section.name)))
            },
        )
      }
    }
    // Sends the same OnSeeAllClicked action as the button inside the row.
    TextButton(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 16.dp),
        textRes = R.string.home_fragment_see_more,
        trailingIcon = R.drawable.ic_arrow_right,
        onClick = {
          onUiAction(OnSeeAllClicked(HotOffers(section.id, section.name)))
        },
    )
  }
}
