/*
 * Draws a text field that is always disabled, so it never takes focus or typing, and routes taps
 * on it to an onClick callback. The caller reacts to the tap and passes the new text back through
 * value. getColors supplies colors that reflect the caller's isEnabled and isError flags, because
 * the field itself always gets enabled = false. The label, placeholder and prefix arrive as string
 * resource ids and are resolved with stringResource. An optional message below the field is drawn
 * by SupportingText.
 */
package pl.pritalia.ui.util.components.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import pl.pritalia.ui.util.getDisabledColor
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Material3 picks the disabled color slots before the error ones when a field is disabled, and
 * this field always is, so disabledIndicatorColor checks isError itself to show the error color.
 * The other slots pass through getDisabledColor with isEnabled, so the caller's flag, not the
 * field's, decides their look.
 */
@Composable
private fun getColors(isError: Boolean, isEnabled: Boolean): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.secondary,
    unfocusedTextColor = MaterialTheme.colorScheme.secondary.getDisabledColor(isEnabled),
    focusedPlaceholderColor = MaterialTheme.colorScheme.outline,
    unfocusedPlaceholderColor = MaterialTheme.colorScheme.outline.getDisabledColor(isEnabled),
    disabledPlaceholderColor = MaterialTheme.colorScheme.secondary.getDisabledColor(isEnabled),
    disabledTextColor = MaterialTheme.colorScheme.secondary.getDisabledColor(isEnabled),
    cursorColor = MaterialTheme.colorScheme.secondary,
    focusedContainerColor = MaterialTheme.colorScheme.background,
    unfocusedContainerColor = MaterialTheme.colorScheme.background,
    disabledContainerColor = MaterialTheme.colorScheme.background.getDisabledColor(isEnabled),
    focusedIndicatorColor = MaterialTheme.colorScheme.primary,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f).getDisabledColor(isEnabled),
    disabledIndicatorColor = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline.copy(
        alpha = 0.8f
    ).getDisabledColor(isEnabled),
    focusedLabelColor = MaterialTheme.colorScheme.secondary,
    errorContainerColor = MaterialTheme.colorScheme.background,
    errorTextColor = MaterialTheme.colorScheme.secondary,
    focusedPrefixColor = MaterialTheme.colorScheme.outline,
    unfocusedPrefixColor = MaterialTheme.colorScheme.outline.getDisabledColor(isEnabled),
    errorIndicatorColor = MaterialTheme.colorScheme.error,
    errorSupportingTextColor = MaterialTheme.colorScheme.error,
    disabledLabelColor = MaterialTheme.colorScheme.secondary.getDisabledColor(isEnabled)
)


/**
 * label, placeholder and prefix are string resource ids, not text, and each slot is left out or
 * empty when its id is null. readOnly, keyboard options, keyboard actions and visualTransformation
 * are forwarded to TextField unchanged.
 */
@Composable
fun ClickableInput(
    modifier: Modifier = Modifier,
    value: String,
    readOnly: Boolean = false,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    label: Int? = null,
    placeholder: Int? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit
) {
    // With a null errorMessage this stays null, so TextField gets no supporting slot at all.
    // Otherwise the message is shown even when isError is false, and SupportingText then changes
    // its alignment and color.
    val supportingTextComposable = errorMessage?.let {
        @Composable {
            SupportingText(
                isError = isError,
                text = it
            )
        }
    }
    // A null label id gives a null slot, so TextField draws no label.
    val labelText = label?.let { @Composable { Label(text = stringResource(id = it)) } }
    // clickable is added after the caller's modifier, so the tap area covers whatever size and
    // padding the caller set.
    val modifier = modifier.clickable { onClick() }

    // The field itself stays disabled; taps are handled by the clickable modifier.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        label = labelText,
        placeholder = {
            if (placeholder != null) {
                // The placeholder lambda is always passed but draws nothing when the id is null.
                Text(
                    text = stringResource(id = placeholder),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        },
        textStyle = MaterialTheme.typography.labelLarge,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = {
            if (prefix != null) {
                // Same as the placeholder: the prefix slot is present but empty when prefix is
                // null.
                Text(
                    text = stringResource(id = prefix),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        },
        supportingText = supportingTextComposable,
        maxLines = maxLines,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        colors = getColors(isError, isEnabled),
        enabled = false,
        singleLine = singleLine
    )
}

@Composable
private fun SupportingText(isError: Boolean, text: String) {
    // An error message sits at the start of the row, and any other message sits at the end.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (isError) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        Text(text = text, color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.secondary)
    }
}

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
        // The preview passes an empty value with no label, placeholder, prefix or message, so it
        // shows only the bare field.
        ClickableInput(onValueChange = {}, onClick = {}, value = "")
    }
}
