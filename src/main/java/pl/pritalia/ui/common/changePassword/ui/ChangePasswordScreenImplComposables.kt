package pl.pritalia.ui.common.changePassword.ui

import androidx.compose.runtime.Composable
import pl.pritalia.ui.common.changePassword.ChangePasswordViewState

object ChangePasswordScreenImplComposables {
    /**
     * Renders with a default ChangePasswordViewState, ignores all events, and passes no
     * keyboard controller or focus manager.
     */
    val lambda1: @Composable () -> Unit = {
        ChangePasswordScreenImpl(
            viewState = ChangePasswordViewState(),
            onUiAction = {},
            controller = null,
            manager = null
        )
    }
}
