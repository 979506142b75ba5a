/*
 * Wraps the Material 3 outlined button with fixed styling: a 1dp border in onPrimaryContainer, 6dp
 * rounded corners, a 42dp minimum height and a label read from a string resource. isEnabled is
 * passed through as the enabled flag, and the preview renders it in PritaliaTheme.
 */
package pl.pritalia.ui.util.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // The border colour is read from the current MaterialTheme on every composition, so it follows
    // whichever theme wraps the button.
    val dynamicBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimaryContainer)
    val dynamicShape = RoundedCornerShape(6.dp)

    // Delegates to the Material 3 OutlinedButton
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 42.dp),
        enabled = isEnabled,
        shape = dynamicShape,
        border = dynamicBorder
    ) {
        Text(
            text = stringResource(id = textRes),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        OutlinedButton(
            modifier = Modifier,
            textRes = R.string.lorem_short,
            onClick = {}
        )
    }
}
