/*
 * Provides the secondary-colored filled button, labelled from a string resource, with a preview of
 * both states. The composable colors getter reads MaterialTheme on each composition, and
 * SecondaryButton passes it to Button with a 42 dp minimum height; onClick fires only while
 * enabled is true. The flag is named enabled, not isEnabled, so callers switching between the two
 * buttons must rename that argument.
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
 * Enabled: secondary container with white text; disabled: outline with onSecondary. Being private,
 * it does not clash with the same-named getter elsewhere in this package.
 */
private val colors: ButtonColors
    @Composable
    get() = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondary,
        contentColor = Color.White,
        disabledContainerColor = MaterialTheme.colorScheme.outline,
        disabledContentColor = MaterialTheme.colorScheme.onSecondary
    )

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The 42 dp floor applies only where the caller's constraints leave the minimum height at
    // zero.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 42.dp),
        enabled = enabled,
        colors = colors
    ) {
        // textRes is resolved on composition, so the label follows the current configuration.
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
        // Stacks enabled and disabled states to compare their colors.
        SecondaryButton(textRes = R.string.continue_) { }
        SecondaryButton(textRes = R.string.continue_, enabled = false) { }
    }
}
