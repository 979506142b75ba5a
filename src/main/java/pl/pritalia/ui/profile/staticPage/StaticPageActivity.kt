/*
 * Shows one static page, whose type travels in the launching intent, as a Compose screen driven by
 * a Hilt view model. The screen reads the view model's state flow for the title, the loading flag
 * and the page content, and listens to a separate event flow for error snackbars. Button taps go
 * back to the view model as UI actions: refresh from the top bar, and whatever the page content
 * emits through onUiAction.
 */
package pl.pritalia.ui.profile.staticPage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.staticPage.ui.StaticPageScreenImpl
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.components.snackbar.PritaliaInfoSnackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals

@AndroidEntryPoint
class StaticPageActivity : Hilt_StaticPageActivity() {
    companion object {
        /**
         * The intent extra key that createIntent writes the page type under; anything reading the
         * page type back must use this same key.
         */
        const val PAGE_TYPE_EXTRA = "PAGE_TYPE_EXTRA"

        /**
         * Builds an explicit intent for this activity, so callers never handle the extra key
         * themselves.
         */
        fun createIntent(context: Context, pageType: StaticPageType): Intent =
            Intent(context, StaticPageActivity::class.java)
                .putExtra(PAGE_TYPE_EXTRA, pageType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set once; later UI changes come from recomposition as the view model's
        // state changes, not from calling setContent again.
        setContent { StaticPageScreen() }
    }

    @Composable
    private fun StaticPageScreen() {
        val viewModel: StaticPageViewModel = hiltViewModel()
        // Every new state emission triggers recomposition, and each read of state.value below sees
        // the latest value.
        val state: State<StaticPageViewState> = viewModel.viewState.collectAsState()

        // The progress dialog is drawn on top of the Scaffold content whenever isLoading is true
        // and animates out when it becomes false.
        AnimatedVisibility(state.value.isLoading) {
            ProgressDialog()
        }

        // The view model's error events are shown as snackbars.
        val snackbarHostState = remember { SnackbarHostState() }
        // Keying on Unit starts the collection once, when the screen enters composition, so
        // recomposition never adds a second collector. showSnackbar suspends until the snackbar is
        // dismissed, so each later event waits until the current one is gone.
        LaunchedEffect(Unit) {
            viewModel.viewEvent.collect { event ->
                if (event is StaticPageViewModel.ViewEvent.ShowErrorSnackbar) {
                    snackbarHostState.showSnackbar(
                        SnackbarVisuals(event.message, null, true, type = SnackbarType.NEGATIVE)
                    )
                }
            }
        }

        // The padding values from the Scaffold are passed to the content so it is laid out below
        // the top bar.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = { PritaliaInfoSnackbar(it) }) },
            topBar = {
                ArrowBackTopBar(
                    title = state.value.title,
                    actions = {
                        IconButton(
                            onClick = { viewModel.onUiAction(StaticPageViewModel.UiAction.OnRefreshClicked) },
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = Color.Transparent,
                                contentColor = MaterialTheme.colorScheme.secondary,
                            )
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_refresh),
                                contentDescription = null,
                            )
                        }
                    },
                    onBackClick = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        ) { paddingValues ->
            StaticPageScreenImpl(
                modifier = Modifier.padding(paddingValues),
                viewState = state.value,
                onUiAction = viewModel::onUiAction,
            )
        }
    }
}
