/*
 * Shows each snackbar from a host's SnackbarData with the app's own Snackbar, passing it the
 * message, the action label and the type read from the visuals.
 */
package pl.pritalia.ui.product.home

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.pritalia.ui.util.components.snackbar.Snackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals

internal val lambda_1: @Composable (SnackbarData) -> Unit = { snackbarData ->
    val visuals = snackbarData.visuals as SnackbarVisuals
    val message: String = visuals.message
    val actionLabel: String? = visuals.actionLabel
    val type: SnackbarType = visuals.type
    Snackbar(
        message = message,
        type = type,
        actionLabel = actionLabel,
        onAction = remember(snackbarData) { { snackbarData.dismiss() } }
    )
}
