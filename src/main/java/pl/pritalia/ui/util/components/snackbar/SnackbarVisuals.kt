package pl.pritalia.ui.util.components.snackbar

import androidx.compose.material3.SnackbarDuration

/**
 * Adds type, which Material3 SnackbarVisuals lacks. A host reads it by casting the visuals to this
 * class. snackbarType comes after a defaulted parameter, so callers that skip the duration must
 * pass it by name.
 */
class SnackbarVisuals(
    private val label: String,
    private val actionText: String?,
    private val dismissAction: Boolean,
    private val snackbarDuration: SnackbarDuration = SnackbarDuration.Short,
    private val snackbarType: SnackbarType,
) : androidx.compose.material3.SnackbarVisuals {

    override val actionLabel: String?
        get() = actionText
    override val duration: SnackbarDuration
        get() = snackbarDuration
    override val message: String
        get() = label
    override val withDismissAction: Boolean
        get() = dismissAction
    val type: SnackbarType
        get() = snackbarType
}
