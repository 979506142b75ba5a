/*
 * Draws a Material 3 button with rounded corners and one text label, colored from the current
 * theme, and previews it inside the app theme.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Marked composable because it reads MaterialTheme.colorScheme, which is only available during
 * composition.
 */
@Composable
private fun getColors(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.secondary,
    )
}

/**
 * The modifier goes to the Button itself, so callers control its size and placement.
 */
@Composable
fun MoreButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(6.dp)
    val colors = getColors()
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
    ) {
        // The text color repeats the button's content color, so the label matches even if the
        // button colors change.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // Wrapped in PritaliaTheme so the preview shows the app's colors and typography.
    PritaliaTheme {
        // Uses the default Modifier, so the preview shows the button at its natural size.
        MoreButton(
            text = "More",
            onClick = {},
        )
    }
}
