package pl.pritalia.ui.common.changePassword.ui

import androidx.compose.runtime.Composable
import pl.pritalia.ui.common.changePassword.ChangePasswordViewState

object ChangePasswordScreenImplComposables {
    /**
     * Renders with a default ChangePasswordViewState, ignores all events, and passes both
     * navigation callbacks as null.
     */
    val lambda1: @Composable () -> Unit = {
        ChangePasswordScreenImpl(
            uiState = ChangePasswordViewState(),
            onEvent = {},
            popBackStack = null,
            navigateToForgotPasswordScreen = null
        )
    }
}
