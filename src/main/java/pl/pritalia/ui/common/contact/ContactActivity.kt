/*
 * Hosts the contact screen in Compose: the activity gets a Hilt-injected ContactViewModel and
 * renders its view state inside a Scaffold. User input goes from ContactScreenImpl to the view
 * model's onUiAction. The view model answers through two event flows. Navigation events trigger
 * back navigation, and view events show snackbars. Both flows are collected from LaunchedEffect
 * blocks tied to the screen's composition.
 */
package pl.pritalia.ui.common.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.PritaliaInfoSnackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class ContactActivity : Hilt_ContactActivity() {
    private val viewModel: ContactViewModel by viewModels()

    companion object {
        // Builds an explicit intent for this activity with no extras, so callers need to pass
        // nothing else.
        fun createIntent(context: Context) = Intent(context, ContactActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                ContactScreen()
            }
        }
    }

    @Composable
    private fun ContactScreen() {
        // Collecting as state makes the screen recompose whenever the view model publishes a new
        // state.
        val viewState = viewModel.viewState.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        val controller = LocalSoftwareKeyboardController.current

        // Keying on Unit starts each collector once when the screen enters composition and keeps
        // it alive across recompositions.
        LaunchedEffect(Unit) { observeNavEvents(viewModel.navEvent) }
        LaunchedEffect(Unit) { observeViewEvent(viewModel.viewEvent, snackbarHostState, scope) }
        // The progress dialog animates in and out as isLoading flips, independent of the Scaffold
        // content.
        AnimatedVisibility(visible = viewState.value.isLoading) {
            ProgressDialog()
        }
        Scaffold(
            topBar = { ArrowBackTopBar(title = "Kontakt", onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = { PritaliaInfoSnackbar(it) }) }
        ) { paddingValues ->
            ContactScreenImpl(Modifier.padding(paddingValues), viewState.value, viewModel::onUiAction, controller)
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<ContactViewModel.NavEvent>) = eventFlow.collectLatest {
        when (it) {
            // Going through the dispatcher lets registered back callbacks run before the activity
            // finishes.
            ContactViewModel.NavEvent.NavigateBack -> onBackPressedDispatcher.onBackPressed()
            else -> Unit
        }
    }

    private suspend fun observeViewEvent(
        eventFlow: Flow<ContactViewModel.ViewEvent>,
        snackbarHostState: SnackbarHostState,
        scope: CoroutineScope
    ) = eventFlow.collectLatest { event ->
        when (event) {
            is ContactViewModel.ViewEvent.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed. Launching it in the
                // composition scope keeps collectLatest from cancelling a visible snackbar when
                // the next event arrives.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        SnackbarVisuals(
                            message = event.message,
                            actionLabel = "Schowaj",
                            withDismissAction = true,
                            type = SnackbarType.NEGATIVE
                        )
                    )
                }
            }
            else -> Unit
        }
    }

}
