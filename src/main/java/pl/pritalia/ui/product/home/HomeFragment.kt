/*
 * Shows the product home screen in a fragment that draws its UI with Jetpack Compose and turns
 * view-model events into side effects. The view model's viewState is rendered by the HomeScreen
 * UI, and user actions go back through onUiAction. Navigation events from the view model become
 * calls on the two injected navigators or open a browser. View events become error snackbars.
 * Every resume asks the view model to refresh.
 */
package pl.pritalia.ui.product.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.home.HomeViewModel.ViewEvent
import pl.pritalia.ui.product.home.ui.HomeScreen
import pl.pritalia.ui.product.navigation.ProductExternalNavigator
import pl.pritalia.ui.product.navigation.ProductNavigator
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
import pl.pritalia.ui.util.setComposeView
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
internal class HomeFragment : Hilt_HomeFragment() {

    @Inject
    lateinit var externalNavigator: ProductExternalNavigator

    @Inject
    lateinit var navigator: ProductNavigator

    /**
     * Used only by onResume; the composable fetches its view model separately through
     * hiltViewModel.
     */
    private val viewModel by viewModels<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setComposeView(R.style.AppThemeMaterial) {
        PritaliaTheme {
            HomeScreen()
        }
    }

    /**
     * Runs on every return to the foreground, not just the first, so the home data is reloaded
     * after visiting another screen.
     */
    override fun onResume() {
        super.onResume()

        viewModel.onRefresh()
    }

    @Composable
    internal fun HomeScreen() {
        val viewModel = hiltViewModel<HomeViewModel>()
        val state by viewModel.viewState.collectAsState()

        val snackbarHostState = remember { SnackbarHostState() }

        // Keying on Unit starts this collector once when HomeScreen enters composition and cancels
        // it when it leaves; recompositions do not restart it.
        LaunchedEffect(key1 = Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        // A separate effect is needed because collectLatest suspends while its flow is active, so
        // one coroutine could not collect both flows side by side.
        LaunchedEffect(key1 = Unit) {
            observeViewEvents(viewModel.viewEvent, snackbarHostState)
        }

        Scaffold(
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = { snackbarData -> Snackbar(snackbarData) },
                )
            },
        ) { _ ->

            HomeScreen(
                viewState = state,
                onUiAction = viewModel::onUiAction,
            )
        }
    }


    private suspend fun observeNavEvents(eventFlow: Flow<HomeNavEvent>) {
        // collectLatest cancels the handling of an earlier event when a newer one arrives;
        // requireContext throws if the fragment is detached at that moment.
        eventFlow.collectLatest { event ->
            when (event) {
                HomeNavEvent.NavigateRegister -> externalNavigator.navigateRegister(requireContext())
                HomeNavEvent.NavigateProfileDetails -> externalNavigator.navigateProfileDetails(
                    requireContext()
                )

                is HomeNavEvent.NavigateProductDetails -> externalNavigator.navigateProductDetails(requireContext(), event.product)
                is HomeNavEvent.NavigateExternalBrowser -> openWebPage(event.url)
                is HomeNavEvent.NavigateAllProducts -> navigator.navigateSearch(
                    requireContext(),
                    event.args,
                )

                // Unlike NavigateAllProducts, which passes search args to the internal navigator,
                // this case opens search through the external navigator with no args.
                HomeNavEvent.NavigateAllNewestProducts -> externalNavigator.navigateSearch(
                    requireContext(),
                )

                is HomeNavEvent.LaunchAppReview -> navigator.launchAppReview(
                    requireActivity(),
                    event.info,
                )
            }
        }
    }

    private suspend fun observeViewEvents(
        eventFlow: Flow<ViewEvent>,
        snackbarState: SnackbarHostState,
    ) {
        // showSnackbar suspends until the snackbar is dismissed, so a newer event cancels the
        // pending call and replaces the visible snackbar instead of queueing behind it.
        eventFlow.collectLatest { event ->
            when (event) {
                is ViewEvent.ShowCommonErrorSnackbar -> snackbarState.showSnackbar(
                    SnackbarVisuals(
                        message = "Coś poszło nie tak",
                        actionLabel = "Schowaj",
                        withDismissAction = true,
                        type = SnackbarType.NEGATIVE,
                    ),
                )

                is ViewEvent.ShowErrorSnackbar -> snackbarState.showSnackbar(
                    SnackbarVisuals(
                        message = event.message,
                        actionLabel = "Schowaj",
                        withDismissAction = true,
                        type = SnackbarType.NEGATIVE,
                    ),
                )
            }

        }
    }

    /**
     * Uri.parse does not validate the string, so a malformed URL only fails when no app accepts
     * the resulting intent.
     */
    private fun openWebPage(url: String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage).apply {
            // The new-task flag lets the browser start as its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            requireContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open this URL; stay on the current screen.
        }
    }
}
