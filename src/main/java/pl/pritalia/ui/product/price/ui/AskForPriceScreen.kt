/*
 * Renders the screen where the user proposes a price for a product, in PLN. The screen holds no
 * state of its own: it draws whatever AskForPriceViewState holds and turns each user event into an
 * AskForPriceViewModel.UiAction passed to onUiAction. Text edits and the ask button therefore
 * reach the view model only as actions, and new values come back through a fresh state.
 */
package pl.pritalia.ui.product.price.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.price.AskForPriceViewModel
import pl.pritalia.ui.product.price.AskForPriceViewState
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Entry composable that stacks the input section above the footer and passes the same state and
 * callback to both.
 */
@Composable
fun AskForPriceScreen(
    modifier: Modifier = Modifier,
    state: AskForPriceViewState,
    onUiAction: (AskForPriceViewModel.UiAction) -> Unit
) {
    // SpaceBetween pins the input section to the top and the footer to the bottom, so the
    // outlineVariant colour shows in the gap between them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.outlineVariant),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        InputSection(
            modifier = Modifier.fillMaxWidth(),
            state,
            onUiAction
        )
        Footer(
            modifier = Modifier.fillMaxWidth(),
            state,
            onUiAction
        )
    }
}

@Composable
private fun InputSection(
    modifier: Modifier = Modifier,
    state: AskForPriceViewState,
    onUiAction: (AskForPriceViewModel.UiAction) -> Unit
) {
    // The larger bottom padding (38dp against 16dp on the other sides) keeps space below the
    // field, where an error message may appear.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 38.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = state.input,
            label = R.string.propose_price,
            placeholder = R.string.activity_ask_for_price_placeholder,
            errorMessage = state.errorMessage?.let { stringResource(id = it) },
            isError = state.errorMessage != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
            trailingIcon = {
                Text(text = "PLN")
            },
            singleLine = true,
            onValueChange = {
                onUiAction(AskForPriceViewModel.UiAction.OnInputChanged(it))
            }
        )
    }
}

@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    state: AskForPriceViewState,
    onUiAction: (AskForPriceViewModel.UiAction) -> Unit
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            textRes = R.string.activity_ask_for_price_ask_for_price,
            onClick = { onUiAction(AskForPriceViewModel.UiAction.OnAskClicked) },
            enabled = state.buttonEnabled
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {

    }
}
