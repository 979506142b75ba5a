/*
 * Renders the account section of the profile details screen as a titled group of six inputs, all
 * filled from ProfileDetailsViewState. Login and email are shown read-only. First name, last name,
 * phone and bank account each send their edits to the view model through onUiAction, using a
 * separate UiAction per field. Each editable field shows an error whenever its matching validation
 * result in the state is anything other than Valid. The composable keeps no state of its own, so
 * each field shows whatever the view model writes back into viewState after handling an action.
 */
package pl.pritalia.ui.profile.profileDetails.ui.accountDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.ProfileSection
import pl.pritalia.ui.profile.profileDetails.ui.transformations.BankAccountVisualTransformation
import pl.pritalia.ui.profile.profileDetails.ui.transformations.PhoneNumberVisualTransformation
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.resolveError

/**
 * The modifier parameter is applied only to the outer ProfileSection; each inner input builds its
 * own Modifier.
 */
@Composable
internal fun AccountDetails(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
) {
    ProfileSection(
        modifier = modifier,
        title = R.string.fragment_profile_details_account_information,
        subtitle = R.string.fragment_profile_details_account_information_subtitle,
    ) {
        // Only this first input gets the 20 dp top padding. Login and email are disabled with an
        // empty onValueChange, so typing cannot change them here.
        Input(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            value = viewState.login,
            label = R.string.common_login,
            enabled = false,
            onValueChange = { },
        )

        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.email,
            label = R.string.common_email,
            enabled = false,
            onValueChange = { },
        )

        // The error flag and the error message are both read from firstNameError, so they switch
        // on and off together.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.firstName,
            label = R.string.common_name,
            isError = viewState.firstNameError != InputValidationResult.Valid,
            errorMessage = viewState.firstNameError.resolveError(),
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnFirstNameChanged(it)) },
        )

        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.lastName,
            label = R.string.common_last_name,
            isError = viewState.lastNameError != InputValidationResult.Valid,
            errorMessage = viewState.lastNameError.resolveError(),
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnLastNameChanged(it)) },
        )

        // The phone keypad limits what the user can type. The visual transformation changes only
        // how the number looks, not the value held in viewState.phone.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.phone,
            label = R.string.common_phone_number,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            visualTransformation = PhoneNumberVisualTransformation,
            isError = viewState.phoneError != InputValidationResult.Valid,
            errorMessage = viewState.phoneError.resolveError(),
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnPhoneChanged(it)) },
        )

        // The bank account field also uses the Phone keyboard type, which gives a digit-style
        // keypad for entering the account number.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.bankAccount,
            label = R.string.common_bank_account_number,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            visualTransformation = BankAccountVisualTransformation,
            isError = viewState.bankAccountError != InputValidationResult.Valid,
            errorMessage = viewState.bankAccountError.resolveError(),
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnBankAccountChanged(it)) },
        )
    }
}
