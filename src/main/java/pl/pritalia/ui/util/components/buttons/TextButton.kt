/*
 * Wraps the Material 3 text button so callers pass a string resource, optional leading and
 * trailing drawables and a TextButtonStyle instead of building content. The label color comes from
 * the theme, chosen by enabled state first and then by style, while icons follow only the enabled
 * state.
 */
package pl.pritalia.ui.util.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    enabled: Boolean = true,
    style: TextButtonStyle = TextButtonStyle.NEUTRAL,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onClick: () -> Unit,
) {
    // Resolves to the imported Material 3 TextButton, since this function requires textRes and
    // takes no content lambda.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        // Icons have no contentDescription, and 10.dp padding on the side facing the label keeps
        // them apart from the text.
        if (leadingIcon != null) {
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = if (enabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline,
            )
        }
        Text(
            text = stringResource(id = textRes),
            color = when {
                // Enabled state is checked before style, so a disabled NEGATIVE button shows
                // outline, not error; NEGATIVE is the only style that differs from the secondary
                // color.
                !enabled -> MaterialTheme.colorScheme.outline
                style is TextButtonStyle.NEGATIVE -> MaterialTheme.colorScheme.error
                style is TextButtonStyle.NEUTRAL -> MaterialTheme.colorScheme.secondary
                else -> MaterialTheme.colorScheme.secondary
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(id = trailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 10.dp),
                tint = if (enabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline,
            )
        }
    }
}
