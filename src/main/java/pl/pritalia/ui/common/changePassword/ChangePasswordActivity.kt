/*
 * Hosts the change-password screen. The activity renders a Compose UI from the view model's state
 * flow and sends user actions back through onUiAction. Two long-running collectors handle one-off
 * events: view events become snackbars, and nav events trigger a delayed back navigation. While
 * the state reports loading, a progress dialog is shown alongside the scaffold.
 */
package pl.pritalia.ui.common.changePassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel.NavEvent
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel.ViewEvent
import pl.pritalia.ui.common.changePassword.ui.ChangePasswordScreenImpl
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    companion object {
        /**
         * The intent carries no extras, so the screen starts with whatever state the view model
         * creates.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so its state and event flows
     * survive configuration changes.
     */
    private val viewModel by viewModels<ChangePasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                ChangePasswordScreen()
            }
        }
    }

    @Composable
    fun ChangePasswordScreen() {
        // collectAsState recomposes the screen on every emission, and reading viewState.value
        // inside the lambdas below always picks up the latest state.
        val viewState = viewModel.viewState.collectAsState()

        // Snackbar
        val snackbarHostState = remember { SnackbarHostState() }

        // These are handed to the screen content so it can hide the keyboard and move or clear
        // focus. The keyboard controller may be null.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // Each LaunchedEffect(Unit) starts once when the screen enters composition and is
        // cancelled when it leaves. Each collector suspends indefinitely, so each needs its own
        // effect rather than sharing one.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        LaunchedEffect(Unit) {
            observeViewEvents(viewModel.viewEvent, snackbarHostState)
        }


        // The dialog fades in and out as isLoading toggles.
        AnimatedVisibility(visible = viewState.value.isLoading) {
            ProgressDialog()
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ArrowBackTopBar(
                    title = "Zmień hasło",
                    onBackClick = {
                        onBackPressedDispatcher.onBackPressed()
                    })
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                    Snackbar(snackbarData)
                }
            },
            content = { paddingValues ->
                ChangePasswordScreenImpl(
                    modifier = Modifier.padding(paddingValues),
                    viewState = viewState.value,
                    onUiAction = { action -> viewModel.onUiAction(action) },
                    controller = softwareKeyboardController,
                    manager = focusManager
                )
            }
        )
    }

    private suspend fun observeViewEvents(eventFlow: Flow<ViewEvent>, snackbarHostState: SnackbarHostState) {
        // showSnackbar suspends until the snackbar is dismissed or times out. With collectLatest,
        // a newer event cancels that wait, so the newest message replaces the one on screen.
        eventFlow.collectLatest { event ->
            when (event) {
                is ViewEvent.ShowErrorSnackbar -> {
                    snackbarHostState.showSnackbar(
                        SnackbarVisuals(
                            message = event.message,
                            actionLabel = "Schowaj",
                            withDismissAction = true,
                            type = SnackbarType.NEGATIVE
                        )
                    )
                }

                is ViewEvent.ShowSnackbar -> {
                    snackbarHostState.showSnackbar(
                        SnackbarVisuals(
                            message = event.message,
                            actionLabel = "Schowaj",
                            withDismissAction = true,
                            type = SnackbarType.POSITIVE
                        )
                    )
                }
            }
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<NavEvent>) {
        eventFlow.collectLatest { event ->
            when (event) {
                // Any nav event other than NavigateBack is ignored.
                NavEvent.NavigateBack -> {
                    // The screen stays visible for 4 seconds before going back. Because of
                    // collectLatest, a second NavigateBack during the wait restarts the 4-second
                    // countdown.
                    delay(4_000)
                    onBackPressedDispatcher.onBackPressed()
                }
                else -> {}
            }
        }
    }
}
