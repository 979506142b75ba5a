/*
 * Renders the profile editing screen as a stateless composable: all displayed data comes from
 * ProfileDetailsViewState, and every user interaction goes back to the view model as a UiAction
 * through onUiAction. Three dialogs (city picker, logout confirmation, account deletion
 * confirmation) are composed only while their visibility flags in the state are true. Below them,
 * one vertically scrolling column stacks the screen's sections, each receiving the same state and
 * callback.
 */
package pl.pritalia.ui.profile.profileDetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.about.About
import pl.pritalia.ui.profile.profileDetails.ui.accountDetails.AccountDetails
import pl.pritalia.ui.profile.profileDetails.ui.actionButtons.Buttons
import pl.pritalia.ui.profile.profileDetails.ui.address.AddressDetails
import pl.pritalia.ui.profile.profileDetails.ui.children.Children
import pl.pritalia.ui.profile.profileDetails.ui.marketing.Marketing
import pl.pritalia.ui.profile.profileDetails.ui.save.Save
import pl.pritalia.ui.util.components.ConfirmDialog
import pl.pritalia.ui.util.components.ConfirmDialogViewState
import pl.pritalia.ui.util.components.PickCityDialog
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun ProfileDetailsScreenImpl(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit
) {
    // Remembered so the scroll position survives the recompositions caused by each new view state.
    val scrollState = rememberScrollState()
    // Passed only to AddressDetails.
    val focusManager = LocalFocusManager.current
    // May be null when no software keyboard controller is available, and is handed to the city
    // dialog as is.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the dialog's input keeps the same FocusRequester across recompositions instead
    // of getting a new, unattached one each time.
    val focusRequester = remember { FocusRequester() }

    // The dialog does not close itself. It disappears only after the view model clears
    // pickCityDialogVisible in response to OnHidePickCityDialog. A selection sends OnCitySelected
    // before OnHidePickCityDialog, so the choice is reported before the hide request.
    if (viewState.pickCityDialogVisible) {
        PickCityDialog(
            items = viewState.filteredCityList,
            input = viewState.selectedCityName,
            controller = keyboardController,
            focusRequester = focusRequester,
            onInputChanged = { onUiAction(ProfileDetailsViewModel.UiAction.OnCityChanged(it)) },
            onSelected = {
                onUiAction(ProfileDetailsViewModel.UiAction.OnCitySelected(it))
                onUiAction(ProfileDetailsViewModel.UiAction.OnHidePickCityDialog)
            },
            onDismiss = { onUiAction(ProfileDetailsViewModel.UiAction.OnHidePickCityDialog) }
        )
    }

    // Confirm and dismiss each send their own action. The view model must reset
    // logoutDialogVisible for the dialog to go away.
    if (viewState.logoutDialogVisible) {
        ConfirmDialog(
            viewState = ConfirmDialogViewState(
                messageRes = R.string.fragment_profile_details_logout_message,
                confirmBtnRes = R.string.yes,
                dismissBtnRes = R.string.no,
                onConfirmClicked = { onUiAction(ProfileDetailsViewModel.UiAction.OnLogOutDialogConfirmationClicked) },
                onDismissClicked = { onUiAction(ProfileDetailsViewModel.UiAction.OnLogOutDialogDismissed) }
            )
        )
    }

    // Works like the logout dialog. If both flags are true, both dialogs are composed.
    if (viewState.deleteAccountDialogVisible) {
        ConfirmDialog(
            viewState = ConfirmDialogViewState(
                messageRes = R.string.fragment_profile_details_delete_account_message,
                confirmBtnRes = R.string.yes,
                dismissBtnRes = R.string.no,
                onConfirmClicked = { onUiAction(ProfileDetailsViewModel.UiAction.OnDeleteAccountDialogConfirmationClicked) },
                onDismissClicked = { onUiAction(ProfileDetailsViewModel.UiAction.OnDeleteAccountDialogDismissed) }
            )
        )
    }

    // fillMaxSize comes before verticalScroll, so the column is bounded by its parent while its
    // content scrolls inside it. The background is applied to that bounded area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.outlineVariant)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first section has no top padding. AddressDetails is spaced by 10.dp, and every later
        // section by 20.dp.
        AccountDetails(viewState = viewState, onUiAction = onUiAction)
        AddressDetails(
            modifier = Modifier.padding(top = 10.dp),
            viewState = viewState,
            onUiAction = onUiAction,
            focusManager = focusManager
        )
        About(
            modifier = Modifier.padding(top = 20.dp),
            viewState = viewState,
            onUiAction = onUiAction
        )
        Children(
            modifier = Modifier.padding(top = 20.dp),
            viewState = viewState,
            onUiAction = onUiAction
        )
        Marketing(
            modifier = Modifier.padding(top = 20.dp),
            viewState = viewState,
            onUiAction = onUiAction
        )
        Save(
            modifier = Modifier.padding(top = 20.dp),
            viewState = viewState,
            onUiAction = onUiAction
        )
        // Receives no view state, only the callback for its actions.
        Buttons(modifier = Modifier.padding(top = 20.dp), onUiAction = onUiAction)
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {

    }
}
