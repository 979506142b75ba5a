/*
 * Renders profile-screen snackbars with the app's own Snackbar component.
 */
package pl.pritalia.ui.profile.profileDetails

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.pritalia.ui.util.components.snackbar.Snackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals

/**
 * Casts the visuals to the app's SnackbarVisuals, so data shown with other visuals throws; the
 * action button only dismisses, and remember keeps one lambda per snackbar.
 */
internal val profileDetailsSnackbar: @Composable (SnackbarData) -> Unit = { defaultSnackbarData ->
    val visuals = defaultSnackbarData.visuals as SnackbarVisuals

    val dismiss: () -> Unit = remember(defaultSnackbarData) { { defaultSnackbarData.dismiss() } }

    Snackbar(
        message = visuals.message,
        type = visuals.type,
        actionLabel = visuals.actionLabel,
        onAction = dismiss,
    )
}
