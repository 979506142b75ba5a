package pl.pritalia.ui.common.contact

import androidx.compose.runtime.Composable

object ContactScreenImplComposables {
    /**
     * Renders with a default ContactViewState, ignores events, and passes popBackStack as null.
     */
    val lambda1: @Composable () -> Unit = {
        ContactScreenImpl(
            uiState = ContactViewState(),
            onEvent = {},
            popBackStack = null
        )
    }
}
