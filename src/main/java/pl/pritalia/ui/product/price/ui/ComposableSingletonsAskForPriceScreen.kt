package pl.pritalia.ui.product.price.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.price.AskForPriceViewState

/**
 * Kept as vals on an object, so each lambda is built once and reused instead of recreated on every
 * recomposition; both capture no state.
 */
object ComposableSingletonsAskForPriceScreen {

    // Currency label shown next to the price input
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.default_currency),
            color = MaterialTheme.colorScheme.outline,
        )
    }

    // Screen with a default state and a no-op action handler
    internal val lambda_2: @Composable () -> Unit = {
        AskForPriceScreen(
            state = AskForPriceViewState(),
            onUiAction = {},
        )
    }
}
