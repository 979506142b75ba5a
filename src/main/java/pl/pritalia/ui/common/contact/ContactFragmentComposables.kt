/*
 * Holds two composable lambdas: one shows a progress dialog inside an animated-visibility scope,
 * and the other renders a snackbar from its data and dismisses it when its action is pressed.
 */
package pl.pritalia.ui.common.contact

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object ContactFragmentComposables {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        pl.pritalia.ui.util.components.ProgressDialog()
    }

    /**
     * The cast requires each snackbar's visuals to be the project's SnackbarVisuals, which
     * supplies the type and action label; other visuals throw ClassCastException.
     */
    val lambda2: @Composable (SnackbarData) -> Unit = {
        val visuals = it.visuals as pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
        pl.pritalia.ui.util.components.snackbar.Snackbar(
            message = visuals.message,
            type = visuals.type,
            actionLabel = visuals.actionLabel,
            onAction = {
                it.dismiss()
            }
        )
    }
}
