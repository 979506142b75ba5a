/*
 * Shows the home screen's title and subtitle, read from string resources, stacked and left-aligned
 * in a full-width column. It takes only a modifier from the caller and never reports any input.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import pl.pritalia.ui.product.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun Header(modifier: Modifier = Modifier) {
    // The horizontal padding comes before fillMaxWidth, so the column still spans the full width
    // while its text is inset by 16dp on each side: on a 360dp-wide screen the text gets 328dp.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.home_fragment_header_title),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.displayLarge,
        )
        // The 10dp top padding is the only spacing between the two lines, because the column
        // itself uses Arrangement.Top with no gap.
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = stringResource(R.string.home_fragment_header_subtitle),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // Wrapping the preview in PritaliaTheme makes MaterialTheme colours and typography resolve to
    // the app's theme instead of the defaults.
    PritaliaTheme {
        Header()
    }
}
