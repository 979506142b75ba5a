/*
 * Turns a validation result into localized error text inside a composable; only forbidden words,
 * empty and too-short results have messages, and every other result gives an empty string.
 */
package pl.pritalia.ui.util.utils.validators

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.util.R

@Composable
fun InputValidationResult.resolveError() = when (this) {
    InputValidationResult.ContainsForbiddenWords ->
        stringResource(R.string.error_forbidden_words)

    InputValidationResult.Empty -> stringResource(R.string.error_input_empty)
    is InputValidationResult.TooShort -> stringResource(
        R.string.error_input_too_short, this.minValue
    )

    else -> ""
}
