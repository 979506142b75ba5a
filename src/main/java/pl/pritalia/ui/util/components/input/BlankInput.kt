/*
 * Renders a themed Material 3 text field whose text, placeholder and supporting text come from the
 * caller. getColors reads MaterialTheme.colorScheme, so BlankInput only gets the intended colors
 * inside a theme such as PritaliaTheme. BlankInput passes most of its arguments straight to
 * TextField and fixes readOnly, text style, shape and colors.
 */
package pl.pritalia.ui.util.components.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Marked composable because it reads MaterialTheme composition locals, and it is recomputed on
 * each recomposition. Any color not named here, such as error colors, falls back to
 * TextFieldDefaults.
 */
@Composable
private fun getColors(): TextFieldColors {
    // Every container state uses background, so the field body looks the same whether focused,
    // unfocused or disabled.
    return TextFieldDefaults.colors(
        focusedTextColor = MaterialTheme.colorScheme.secondary,
        unfocusedTextColor = MaterialTheme.colorScheme.secondary,
        disabledTextColor = MaterialTheme.colorScheme.outline,
        focusedContainerColor = MaterialTheme.colorScheme.background,
        unfocusedContainerColor = MaterialTheme.colorScheme.background,
        disabledContainerColor = MaterialTheme.colorScheme.background,
        cursorColor = MaterialTheme.colorScheme.secondary,
        focusedIndicatorColor = MaterialTheme.colorScheme.secondary,
        unfocusedIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        focusedLabelColor = MaterialTheme.colorScheme.secondary,
        focusedPlaceholderColor = MaterialTheme.colorScheme.outline,
        unfocusedPlaceholderColor = MaterialTheme.colorScheme.outline,
    )
}

/**
 * The field is controlled: the caller must store what onValueChange gives back and pass it in as
 * value, or typing shows no change. placeholder and supportingText are string resource IDs, and
 * null shows nothing.
 */
@Composable
fun BlankInput(
    modifier: Modifier = Modifier,
    value: String,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholder: Int? = null,
    supportingText: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    onValueChange: (String) -> Unit,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = {
            placeholder?.let {
                // Inside let, placeholder is already non-null, and it uses bodyLarge so it matches
                // the typed text.
                Text(
                    text = stringResource(placeholder),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        },
        supportingText = {
            supportingText?.let {
                // Unlike the placeholder, this uses TextField's default supporting-text style.
                Text(text = stringResource(it))
            }
        },
        colors = getColors(),
        isError = isError,
        shape = TextFieldDefaults.shape,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        maxLines = maxLines,
    )
}

@DefaultPreview
@Composable
private fun Preview() {
    // PritaliaTheme supplies the colorScheme that getColors reads.
    PritaliaTheme {
        // The no-op onValueChange keeps the shown text fixed at "Input" even when typing.
        BlankInput(
            value = "Input",
            onValueChange = {},
        )
    }
}
