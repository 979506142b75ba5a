/*
 * Renders the address part of the profile form as four fields: street, a voivodeship dropdown,
 * postal code and a read-only city field. Each field shows a value from ProfileDetailsViewState
 * and turns its validation result into an error state and message. Edits and taps go to the view
 * model as UiAction values, and no field state is remembered here.
 */
package pl.pritalia.ui.profile.profileDetails.ui.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.ProfileSection
import pl.pritalia.ui.profile.profileDetails.ui.transformations.PostalCodeVisualTransformation
import pl.pritalia.ui.util.components.input.ClickableInput
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.components.menus.TextFieldDropdownMenu
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.resolveError

/**
 * The address section: street, voivodeship, postal code and city. The city is picked in the pick
 * city dialog, which the city field opens.
 */
@Composable
fun AddressDetails(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
    focusManager: FocusManager?,
) {
    ProfileSection(
        modifier = modifier,
        title = R.string.fragment_profile_details_address,
    ) {
        // Any validation result other than Valid marks the field as an error, and resolveError
        // supplies the text shown. Done on the keyboard clears focus. With a null focusManager,
        // which the parameter allows, the key does nothing.
        Input(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            value = viewState.street,
            label = R.string.fragment_profile_details_street,
            isError = viewState.streetError != InputValidationResult.Valid,
            errorMessage = viewState.streetError.resolveError(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager?.clearFocus() }),
            singleLine = true,
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnStreetChanged(it)) },
        )

        // With no voivodeship chosen, the field shows empty text. Picking an item sends
        // OnVoivodeshipSelected with that item, and the validation message goes to supportingText.
        TextFieldDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = viewState.voivodeshipList,
            selectedText = viewState.selectedVoivodeship?.name.orEmpty(),
            label = R.string.location_voivodeship_title,
            isError = viewState.selectedVoivodeshipError != InputValidationResult.Valid,
            supportingText = viewState.selectedVoivodeshipError.resolveError(),
            onItemSelected = { onUiAction(ProfileDetailsViewModel.UiAction.OnVoivodeshipSelected(it)) },
        )

        // Uses a number keyboard whose Next key moves focus downward.
        // PostalCodeVisualTransformation changes only what is drawn, so OnPostalCodeChanged and
        // viewState.postalCode carry the text as typed.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.postalCode,
            label = R.string.fragment_profile_details_postal_code,
            isError = viewState.postalCodeError != InputValidationResult.Valid,
            errorMessage = viewState.postalCodeError.resolveError(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager?.moveFocus(FocusDirection.Down) }),
            visualTransformation = PostalCodeVisualTransformation,
            singleLine = true,
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnPostalCodeChanged(it)) },
        )

        // The city can't be typed, because onValueChange ignores input and a tap sends
        // OnShowPickCityDialog. The shown value comes only from viewState.selectedCity, and no
        // city shows as empty text.
        ClickableInput(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.selectedCity?.name.orEmpty(),
            readOnly = true,
            label = R.string.common_city,
            isError = viewState.selectedCityError != InputValidationResult.Valid,
            errorMessage = viewState.selectedCityError.resolveError(),
            onValueChange = {},
            onClick = { onUiAction(ProfileDetailsViewModel.UiAction.OnShowPickCityDialog) },
        )
    }
}
