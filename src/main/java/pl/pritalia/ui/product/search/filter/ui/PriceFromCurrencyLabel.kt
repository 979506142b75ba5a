/*
 * Holds a composable lambda that shows the default currency string as text in the theme's outline
 * color.
 */
package pl.pritalia.ui.product.search.filter.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.product.R

internal val priceFromCurrencyLabel = @Composable {
    Text(
        text = stringResource(id = R.string.default_currency),
        color = MaterialTheme.colorScheme.outline,
    )
}
