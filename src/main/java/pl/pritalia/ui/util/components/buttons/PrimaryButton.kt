/*
 * Provides a filled, themed button whose label comes from a string resource, plus a preview of its
 * enabled and disabled looks. The private colors getter is composable because it reads
 * MaterialTheme, so it resolves on each composition inside the caller's theme. PrimaryButton
 * passes it to Button with a minimum height, and onClick fires only while isEnabled is true.
 */
package pl.pritalia.ui.util.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Enabled: primary container with white text; disabled: outline container with onPrimary text.
 */
private val colors: ButtonColors
    @Composable
    get() = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = Color.White,
        disabledContainerColor = MaterialTheme.colorScheme.outline,
        disabledContentColor = MaterialTheme.colorScheme.onPrimary
    )

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // defaultMinSize follows the caller's modifier, so the 42 dp height applies only where
    // incoming constraints leave the minimum height at zero.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 42.dp),
        enabled = isEnabled,
        colors = colors
    ) {
        Text(
            text = stringResource(textRes),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() = PritaliaTheme {
    Column {
        // The two calls stack the enabled and disabled color sets for comparison.
        PrimaryButton(textRes = R.string.continue_) { }
        PrimaryButton(textRes = R.string.continue_, isEnabled = false) { }
    }
}
