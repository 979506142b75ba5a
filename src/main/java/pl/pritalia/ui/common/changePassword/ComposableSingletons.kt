/*
 * Keeps composable lambdas as single shared instances: a progress dialog for an
 * animated-visibility scope, and a snackbar renderer.
 */
package pl.pritalia.ui.common.changePassword

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.Snackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals

internal object ComposableSingletons {

    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        ProgressDialog()
    }
    /**
     * Works only for snackbars shown with the app's SnackbarVisuals, since any other visuals type
     * fails the cast. The action callback dismisses the snackbar.
     */
    val lambda_2: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        val visuals = data.visuals as SnackbarVisuals
        Snackbar(
            visuals.message,
            visuals.type,
            visuals.actionLabel
        ) { data.dismiss() }
    }
}
