/*
 * Draws one full-width profile section: a header row with the resolved title and, if requested, an
 * "optional" label, then an optional subtitle, then the caller's content, all stacked
 * top-to-bottom and start-aligned in a padded column on the theme background.
 */
package pl.pritalia.ui.profile.profileDetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * title and subtitle are string resource ids, resolved through stringResource, so passing any
 * other integer fails at lookup.
 */
@Composable
fun ProfileSection(
  modifier: Modifier = Modifier,
  title: Int,
  optional: Boolean = false,
  subtitle: Int? = null,
  content: @Composable ColumnScope.() -> Unit,
) {
  // background comes before padding in the chain, so the 16.dp inset sits inside the coloured
  // area.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(MaterialTheme.colorScheme.background)
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = stringResource(title),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.displaySmall,
      )
      // The optional label shares the title's row, vertically centred, 5.dp after it, in the
      // outline colour.
      if (optional) {
        Text(
          text = stringResource(pl.pritalia.ui.profile.R.string.common_optional),
          modifier = Modifier.padding(start = 5.dp),
          color = MaterialTheme.colorScheme.outline,
          style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.W400,
          ),
        )
      }
    }

    // A null subtitle adds no text and no 5.dp gap.
    if (subtitle != null) {
      Text(
        text = stringResource(subtitle),
        modifier = Modifier.padding(top = 5.dp),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodyMedium,
      )
    }

    // Caller content runs in this ColumnScope, below the header.
    content()
  }
}
