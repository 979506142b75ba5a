/*
 * Draws a Material 3 radio button with a text label beside it, in one vertically centred row. It
 * holds no state: the caller supplies checked and must flip it in onCheckedChange for the
 * selection to change.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Selected state uses the theme primary colour and unselected the secondary one, which matches the
 * label.
 */
@Composable
private fun getColors() = RadioButtonDefaults.colors(
    selectedColor = MaterialTheme.colorScheme.primary,
    unselectedColor = MaterialTheme.colorScheme.secondary,
)

@Composable
fun Radio(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    text: String,
) {
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the button reacts to clicks; tapping the label text does nothing.
        RadioButton(
            selected = checked,
            onClick = onCheckedChange,
            colors = getColors(),
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
