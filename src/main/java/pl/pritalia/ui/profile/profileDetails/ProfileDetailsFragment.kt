/*
 * Shows the profile details screen as a Compose view inside a Hilt-injected fragment. The
 * composable gets its view model from Hilt and collects its view state. That state drives a
 * progress dialog, a child birth-date picker and the main screen, and every user action goes back
 * through the view model's onUiAction. Two effects collect the view model's navigation and view
 * event flows. Navigation events become calls on the injected navigator, and view events become
 * positive or negative snackbars through one SnackbarHostState.
 */
package pl.pritalia.ui.profile.profileDetails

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ui.ProfileDetailsScreenImpl
import pl.pritalia.ui.profile.profileDetails.ui.children.ChildDatePicker
import pl.pritalia.ui.util.setComposeView
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.SnackbarType
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class ProfileDetailsFragment : Hilt_ProfileDetailsFragment() {

    /**
     * Hilt fills this by field injection when the fragment attaches, so it is set before
     * onCreateView runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigator: ProfileDetailsNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setComposeView(style = R.style.AppThemeMaterial) {
            PritaliaTheme {
                ProfileDetailsScreen()
            }
        }
    }

    @Composable
    private fun ProfileDetailsScreen() {
        val viewModel: ProfileDetailsViewModel = hiltViewModel()
        val viewState by viewModel.viewState.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val snackbarScope = rememberCoroutineScope()

        // A constant Unit key starts this collection once, when the composable enters composition,
        // and cancels it when the composable leaves; recomposition does not restart it.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        // This needs its own effect because collectLatest suspends for as long as the flow is
        // active, so both flows cannot be collected one after the other in a single coroutine.
        LaunchedEffect(Unit) {
            observeViewEvents(viewModel.viewEvent, snackbarHostState, snackbarScope)
        }

        // The dialog is composed only while isLoading is true, alongside the rest of the screen.
        if (viewState.isLoading) ProgressDialog()

        // The picker stays composed while datePickerData is non-null; both callbacks only report
        // to the view model, so closing the picker depends on the next state it publishes.
        viewState.datePickerData?.let {
            ChildDatePicker(
                onDateSelected = { childId, birthDate ->
                    viewModel.onUiAction(ProfileDetailsViewModel.UiAction.OnBirthDateSelected(childId, birthDate))
                },
                onDismiss = {
                    viewModel.onUiAction(ProfileDetailsViewModel.UiAction.OnBirthDateDialogDismissed)
                },
                childId = it.id
            )
        }

        // The content lambda ignores the Scaffold's inner padding.
        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
            }
        ) { _ ->
            ProfileDetailsScreenImpl(
                viewState = viewState,
                onUiAction = viewModel::onUiAction
            )
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<ProfileDetailsNavEvent>) {
        // requireContext throws IllegalStateException if the fragment is detached when an event
        // arrives; collectLatest cancels an unfinished handler when a newer event comes in.
        eventFlow.collectLatest { event ->
            when (event) {
                is ProfileDetailsNavEvent.NavigateStaticPage -> {
                    navigator.navigateStaticPage(context = requireContext(), pageType = event.value)
                }
                ProfileDetailsNavEvent.NavigateFaq -> {
                    navigator.navigateFaq(context = requireContext())
                }
                ProfileDetailsNavEvent.NavigateSplash -> {
                    navigator.navigateSplash(context = requireContext())
                }
                ProfileDetailsNavEvent.NavigateContact -> {
                    navigator.navigateContact(context = requireContext())
                }
                ProfileDetailsNavEvent.NavigateChangePassword -> {
                    navigator.navigateChangePassword(context = requireContext())
                }
            }
        }
    }

    private suspend fun observeViewEvents(
        eventFlow: Flow<ProfileDetailsViewModel.ViewEvent>,
        snackbarHostState: SnackbarHostState,
        snackbarScope: CoroutineScope
    ) {
        eventFlow.collectLatest { event ->
            when (event) {
                is ProfileDetailsViewModel.ViewEvent.ShowSnackbar -> {
                    // The snackbar runs in the composition's scope, so the collector returns at
                    // once; showSnackbar suspends until dismissal, and SnackbarHostState queues
                    // concurrent calls, so a new event waits instead of cancelling the visible
                    // snackbar.
                    snackbarScope.launch {
                        snackbarHostState.showSnackbar(
                            SnackbarVisuals(event.message, "Schowaj", true, type = SnackbarType.POSITIVE)
                        )
                    }
                }
                is ProfileDetailsViewModel.ViewEvent.ShowErrorSnackbar -> {
                    // Error events use the same path with the NEGATIVE type.
                    snackbarScope.launch {
                        snackbarHostState.showSnackbar(
                            SnackbarVisuals(event.message, "Schowaj", true, type = SnackbarType.NEGATIVE)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
