/*
 * Draws a labeled checkbox row in Compose whose colors and text styles come from the current
 * MaterialTheme. The row holds a controlled material3 checkbox, a label and, when a second string
 * resource is given, an underlined tappable text that calls onClick. A preview shows it inside the
 * app theme.
 */
package pl.pritalia.ui.util.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Reads MaterialTheme, so it can only run during composition; a checked box uses primary, an
 * unchecked border uses secondary, and the checkmark is always white.
 */
@Composable
private fun getColors(): CheckboxColors {
    return CheckboxDefaults.colors(
        checkedColor = MaterialTheme.colorScheme.primary,
        uncheckedColor = MaterialTheme.colorScheme.secondary,
        checkmarkColor = Color.White
    )
}

/**
 * clickableText and onClick are independent: the link text appears whenever clickableText is
 * non-null, even if onClick is null.
 */
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    @StringRes label: Int,
    @StringRes clickableText: Int? = null,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Named arguments pick the material3 Checkbox rather than this same-named function. The
        // state is controlled, so the box only changes when the caller updates checked from
        // onCheckedChange.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            colors = getColors()
        )

        // The label is plain text, so tapping it does not toggle the checkbox.
        Text(
            text = stringResource(label),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Skipped entirely when clickableText is null; the 5 dp start padding separates the link
        // from the label.
        clickableText?.let { text ->
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .padding(start = 5.dp)
                    .clickable {
                        // With onClick null the tap is still consumed but nothing runs.
                        onClick?.invoke()
                    },
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge.copy(textDecoration = TextDecoration.Underline),
            )
        }
    }

}

/**
 * No clickableText is passed, so onClick has no effect here and only the checked box with its
 * label is shown.
 */
@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        Checkbox(
            checked = true,
            onCheckedChange = {},
            label = R.string.logout,
            onClick = {}
        )
    }
}
