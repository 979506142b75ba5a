/*
 * Hosts the screen for proposing a price on a product and connects a Hilt-provided view model to
 * the Compose UI. The activity only sets the theme and content. The screen composable collects the
 * view model's state and its one-off view events, which become snackbars or a delayed finish. A
 * progress dialog appears while the state is loading, and actions from the inner screen go
 * straight to the view model. Callers launch the activity through the companion's intent helper,
 * which stores the product id under a fixed extra key.
 */
package pl.pritalia.ui.product.price

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.PritaliaInfoSnackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class AskForPriceActivity: Hilt_AskForPriceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                AskForPriceScreen()
            }
        }
    }

    /**
     * Runs on every recomposition, but the view model, the snackbar host state and the coroutine
     * scope are remembered, so they survive recomposition.
     */
    @Composable
    fun AskForPriceScreen() {
        val viewModel = hiltViewModel<AskForPriceViewModel>()
        val state by viewModel.state.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val snackbarScope = rememberCoroutineScope()
        val controller = LocalSoftwareKeyboardController.current
        // The Unit key starts the collector once for as long as this composable stays in
        // composition. Because of collectLatest, an event arriving during the 4000 ms wait cancels
        // the pending finish.
        LaunchedEffect(Unit) {
            viewModel.viewEvent.collectLatest {
                when (it) {
                    AskForPriceViewModel.ViewEvent.NavigateBack -> {
                        // Hides the keyboard first, then closes the activity after a 4000 ms delay
                        // instead of immediately.
                        controller?.hide()
                        delay(4000)
                        finish()
                    }

                    is AskForPriceViewModel.ViewEvent.ShowErrorMessage -> {
                        // Runs in a separate scope because showSnackbar suspends until the
                        // snackbar is dismissed. Inside the collector, the next event would
                        // otherwise cancel the snackbar.
                        snackbarScope.launch {
                            snackbarHostState.showSnackbar(
                                SnackbarVisuals(
                                    message = it.message,
                                    actionLabel = "Schowaj",
                                    withDismissAction = true,
                                    type = SnackbarType.NEGATIVE
                                )
                            )
                        }
                    }

                    is AskForPriceViewModel.ViewEvent.ShowSuccessMessage -> {
                        snackbarScope.launch {
                            snackbarHostState.showSnackbar(
                                SnackbarVisuals(
                                    message = it.message,
                                    actionLabel = "Schowaj",
                                    withDismissAction = true,
                                    type = SnackbarType.POSITIVE
                                )
                            )
                        }
                    }
                }
            }
        }
        // Animates the dialog in and out as isLoading changes.
        AnimatedVisibility(visible = state.isLoading) {
            ProgressDialog()
        }
        // The back arrow finishes the activity at once, with no delay. The inner screen call is
        // fully qualified because this method has the same simple name.
        Scaffold(
            topBar = {
                ArrowBackTopBar(
                    title = "Zaproponuj cenę",
                    onBackClick = {
                        controller?.hide()
                        finish()
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) {
                    PritaliaInfoSnackbar(it)
                }
            }
        ) { paddings ->
            pl.pritalia.ui.product.price.ui.AskForPriceScreen(
                modifier = Modifier.padding(paddings),
                state = state,
                onUiAction = viewModel::onUiAction
            )
        }
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        /**
         * The product id is stored under PRODUCT_ID_EXTRA.
         */
        fun createIntent(context: Context, productId: Int) = Intent(
            context,
            AskForPriceActivity::class.java
        ).putExtra(PRODUCT_ID_EXTRA, productId)
    }
}
