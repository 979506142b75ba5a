package pl.pritalia.ui.common.contact

import androidx.compose.runtime.Composable

object ContactScreenImplComposables {
    /**
     * Renders with a default ContactViewState, ignores events, and passes no keyboard controller.
     */
    val lambda1: @Composable () -> Unit = {
        ContactScreenImpl(
            viewState = ContactViewState(),
            onUiAction = {},
            controller = null
        )
    }
}
