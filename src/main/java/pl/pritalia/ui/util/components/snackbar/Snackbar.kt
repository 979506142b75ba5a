/*
 * Draws a Material3 snackbar with an info icon before the message and a background colour picked
 * from a SnackbarType. A white text action is added only when a label is given.
 * PritaliaInfoSnackbar adapts a host's SnackbarData by reading the message, label and type from
 * its visuals and passing dismissal as the action.
 */
package pl.pritalia.ui.util.components.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun Snackbar(
    message: String,
    type: SnackbarType = SnackbarType.POSITIVE,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // POSITIVE follows the theme's primary colour, while NEUTRAL and NEGATIVE use fixed colours
    // that stay the same in any theme.
    val containerColor = when (type) {
        SnackbarType.POSITIVE -> MaterialTheme.colorScheme.primary
        SnackbarType.NEUTRAL -> Color(0xFFCB9970)
        SnackbarType.NEGATIVE -> Color(0xFFFF6262)
    }
    // The package is written out because this function is also named Snackbar, so an unqualified
    // call would recurse into itself.
    androidx.compose.material3.Snackbar(
        modifier = Modifier.padding(16.dp),
        action = {
            if (actionLabel != null) {
                // The action slot stays empty when actionLabel is null, so passing only onAction
                // shows no button.
                SnackbarAction(
                    label = actionLabel,
                    onAction = onAction,
                )
            }
        },
        shape = RoundedCornerShape(4.dp),
        containerColor = containerColor,
        actionContentColor = Color.White,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With a null content description, accessibility services skip the icon and read
                // only the message text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_rounded),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 14.dp),
                )
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
    )
}

/**
 * Shows a snackbar of a SnackbarHost. The host's snackbars are shown with this package's
 * SnackbarVisuals, which carry the type; the action only dismisses the snackbar.
 */
@Composable
fun PritaliaInfoSnackbar(data: SnackbarData) {
    // Any other visuals type makes this cast throw, so the host must be fed this package's class.
    val visuals = data.visuals as SnackbarVisuals
    Snackbar(
        message = visuals.message,
        type = visuals.type,
        actionLabel = visuals.actionLabel,
    ) { data.dismiss() }
}

@Composable
private fun SnackbarAction(
    label: String,
    onAction: (() -> Unit)?,
) {
    // A null onAction leaves the button visible but makes clicks do nothing.
    TextButton(onClick = { onAction?.invoke() }) {
        Text(
            text = label,
            color = Color.White,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // The theme is needed because the default POSITIVE type reads its colour from MaterialTheme.
    PritaliaTheme {
        Snackbar(
            message = "Lorem",
        )
    }
}
