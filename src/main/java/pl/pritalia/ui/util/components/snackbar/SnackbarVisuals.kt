package pl.pritalia.ui.util.components.snackbar

import androidx.compose.material3.SnackbarDuration

/**
 * Adds type, which Material3 SnackbarVisuals lacks. A host reads it by casting the visuals to this
 * class. type comes after a defaulted parameter, so callers that skip the duration must
 * pass it by name.
 */
class SnackbarVisuals(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    private val snackbarDuration: SnackbarDuration = SnackbarDuration.Short,
    val type: SnackbarType,
) : androidx.compose.material3.SnackbarVisuals {

    override val duration: SnackbarDuration
        get() = snackbarDuration
}
