package pl.pritalia.ui.product.search.filter.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.product.R

/**
 * Same currency text and styling as priceFromCurrencyLabel, but kept as a separate value.
 */
internal val priceToCurrencyLabel = @Composable {
    Text(
        text = stringResource(id = R.string.default_currency),
        color = MaterialTheme.colorScheme.outline,
    )
}
