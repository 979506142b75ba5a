/*
 * Immutable snapshot of the ask-for-price screen, from which the button state, an optional error
 * string resource and the label colour are derived.
 */
package pl.pritalia.ui.product.price

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pl.pritalia.ui.product.R

data class AskForPriceViewState(
    val productId: Int = 0,
    val isLoading: Boolean = false,
    val input: String = "",
    val validationResult: PriceValidationResult = PriceValidationResult.EmptyPrice
) {

    /**
     * Computed once per instance, so each copy re-evaluates it; only Valid enables the button.
     */
    val buttonEnabled = validationResult == PriceValidationResult.Valid

    val errorMessage: Int?
        get() = when (validationResult) {
            PriceValidationResult.EmptyPrice -> {
                null
            }
            PriceValidationResult.IncorrectPrice -> R.string.activity_ask_for_price_incorrect_price
            PriceValidationResult.PriceTooLow -> R.string.activity_ask_for_price_too_low_price
            PriceValidationResult.PriceToHigh -> R.string.activity_ask_for_price_too_high_price
            else -> null
        }

    val labelTextColor: Color
        @Composable
        get() = if (errorMessage != null) {
            MaterialTheme.colorScheme.error
        } else {
            MaterialTheme.colorScheme.secondary
        }
}
