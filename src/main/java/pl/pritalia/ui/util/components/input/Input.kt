/*
 * Wraps Material 3 TextField in the app's own look. Input turns optional string resource ids for
 * the label, placeholder and prefix into Text slots, and puts an optional message in the
 * supporting area, aligned by the error flag. When no colors are passed, it uses the themed set
 * from getTextFieldColors. Input does not keep the text itself, so the caller must pass each
 * string from onValueChange back in as value or typing has no visible effect.
 */
package pl.pritalia.ui.util.components.input

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Reads every colour from the current MaterialTheme scheme, so it only works inside a composition
 * and follows theme changes. Unfocused underlines use the outline colour at 0.8 alpha, so they
 * look softer than the primary-coloured focused underline.
 */
@Composable
private fun getTextFieldColors() = TextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.secondary,
    unfocusedTextColor = MaterialTheme.colorScheme.secondary,
    focusedPlaceholderColor = MaterialTheme.colorScheme.outline,
    unfocusedPlaceholderColor = MaterialTheme.colorScheme.outline,
    disabledTextColor = MaterialTheme.colorScheme.outline,
    cursorColor = MaterialTheme.colorScheme.secondary,
    focusedContainerColor = MaterialTheme.colorScheme.background,
    unfocusedContainerColor = MaterialTheme.colorScheme.background,
    disabledContainerColor = MaterialTheme.colorScheme.background,
    focusedIndicatorColor = MaterialTheme.colorScheme.primary,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
    focusedLabelColor = MaterialTheme.colorScheme.secondary,
    errorContainerColor = MaterialTheme.colorScheme.background,
    errorTextColor = MaterialTheme.colorScheme.secondary,
    focusedPrefixColor = MaterialTheme.colorScheme.outline,
    unfocusedPrefixColor = MaterialTheme.colorScheme.outline,
    selectionColors = null,
    disabledLabelColor = MaterialTheme.colorScheme.secondary
)

/**
 * The remembered MutableInteractionSource default keeps one source per call site across
 * recompositions. The maxLines default of Integer.MAX_VALUE puts no cap on lines unless singleLine
 * is set.
 */
@Composable
fun Input(
    modifier: Modifier = Modifier,
    value: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    @StringRes label: Int? = null,
    @StringRes placeholder: Int? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    @StringRes prefix: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    maxLines: Int = Integer.MAX_VALUE,
    singleLine: Boolean = false,
    colors: TextFieldColors? = null,
    onValueChange: (String) -> Unit,
) {
    // The supporting slot exists only when errorMessage is non-null. The message is shown whatever
    // isError says, and that flag only decides its alignment.
    val text: @Composable (() -> Unit)? = errorMessage?.let {
        @Composable {
            SupportingText(isError, it)
        }
    }
    // A null label id leaves the label slot null instead of an empty composable.
    val labelContent: @Composable (() -> Unit)? = label?.let {
        @Composable {
            Label(stringResource(it))
        }
    }
    Column {
        // A non-null colors argument replaces the whole default colour set; it is not merged with
        // it.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.labelLarge,
            colors = colors ?: getTextFieldColors(),
            enabled = enabled,
            label = labelContent,
            placeholder = {
                placeholder?.let {
                    // The placeholder slot lambda is always passed, so with a null id it is still
                    // present but draws nothing.
                    Text(
                        text = stringResource(placeholder),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = {
                prefix?.let {
                    // Like the placeholder, the prefix slot is always supplied and is only empty
                    // when no resource id is given.
                    Text(
                        text = stringResource(prefix),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            },
            supportingText = text,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource
        )
    }
}

@Composable
private fun SupportingText(
    isError: Boolean,
    supportingText: String
) {
    // The error flag sets the side. isError = true puts the message at the start edge, and false
    // puts it at the end edge, which is the right side in a left-to-right layout.
    val alignError = if (isError) {
        Alignment.CenterStart
    } else {
        Alignment.CenterEnd
    }
    // fillMaxWidth gives the Box the full row width, so contentAlignment can push the text to
    // either edge.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = alignError
    ) {
        Text(text = supportingText)
    }
}

/**
 * Uses labelLarge, the same style as the input text, placeholder and prefix, so all the field's
 * text has one size.
 */
@Composable
private fun Label(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge
    )
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}
