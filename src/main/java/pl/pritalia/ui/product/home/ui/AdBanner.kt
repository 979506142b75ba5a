/*
 * Renders a tappable sponsored-content card: a header row with a small primary-tinted info icon
 * and a fixed label, then an image loaded asynchronously from the ad's imagePath. Taps anywhere on
 * the card are forwarded to onUiAction, so the caller decides what the ad opens.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.ui.util.R

@Composable
fun AdBanner(
  modifier: Modifier = Modifier,
  platformAd: PlatformAd,
  onUiAction: () -> Unit,
) {
  // Putting clickable on the caller's modifier makes the header and the image one tap target, and
  // the caller's own modifiers apply before it.
  Column(
    modifier = modifier.clickable(onClick = onUiAction),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Header()
    // fillMaxSize makes the image fill whatever the caller's modifier allows. Crop scales it to
    // cover that area and cuts off the overflow. With a null description, screen readers skip the
    // image.
    AsyncImage(
      model = platformAd.imagePath,
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .padding(top = 3.dp),
      contentScale = ContentScale.Crop
    )
  }
}

@Composable
private fun Header() {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Icon(
      painter = painterResource(id = R.drawable.ic_info_rounded),
      contentDescription = null,
      modifier = Modifier.size(16.dp),
      tint = MaterialTheme.colorScheme.primary
    )
    Text(
      text = "Reklama",
      modifier = Modifier.padding(start = 5.dp),
      style = MaterialTheme.typography.labelMedium
    )
  }
}
