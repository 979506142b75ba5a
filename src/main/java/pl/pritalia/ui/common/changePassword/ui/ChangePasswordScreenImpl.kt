/*
 * Renders a password-change form of three password fields above a footer button, driven entirely
 * by a ChangePasswordViewState passed in from outside. Edits, visibility toggles and the button
 * press are reported back as ChangePasswordViewModel.UiAction values through onUiAction. No field
 * keeps its own text or visibility, so what is shown changes only when the caller supplies a new
 * state. ChangePasswordScreenImpl stacks FormSection and Footer, and resolveError maps each
 * field's validation result to the message shown under it.
 */
package pl.pritalia.ui.common.changePassword.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.common.R
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel
import pl.pritalia.ui.common.changePassword.ChangePasswordViewState
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview
import pl.pritalia.ui.util.utils.validators.InputValidationResult

/**
 * The keyboard controller and focus manager are only handed on to Footer; either may be null, in
 * which case that step of the button click is skipped.
 */
@Composable
fun ChangePasswordScreenImpl(
    modifier: Modifier = Modifier,
    viewState: ChangePasswordViewState,
    onUiAction: (ChangePasswordViewModel.UiAction) -> Unit,
    controller: SoftwareKeyboardController?,
    manager: FocusManager?,
) {

    // SpaceBetween with fillMaxSize pushes the footer to the bottom of the screen, and the
    // outlineVariant background shows in the gap below the white form.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.outlineVariant),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The form must come before the footer here, since SpaceBetween places the first child at
        // the top and the last at the bottom.
        FormSection(viewState, onUiAction)
        Footer(
            state = viewState,
            onUiAction = onUiAction,
            controller = controller,
            manager = manager
        )
    }
}

@Composable
private fun FormSection(
    state: ChangePasswordViewState,
    onUiAction: (ChangePasswordViewModel.UiAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // run exposes the state's properties unqualified, so oldPassword, oldPasswordError and the
        // visibility flags below are all read from the state.
        state.run {
            // isError is true for every result other than Valid, so an empty field counts as an
            // error once its result is Empty, and its text then comes from resolveError.
            Input(
                modifier = Modifier.fillMaxWidth(),
                value = oldPassword,
                isError = oldPasswordError != InputValidationResult.Valid,
                errorMessage = resolveError(oldPasswordError),
                label = R.string.activity_change_password_old_password_label,
                placeholder = R.string.activity_change_password_old_password,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.clickable {
                            // The click only emits an action; the icon and the masking switch only
                            // after the caller returns a state with oldPasswordVisible flipped.
                            onUiAction(ChangePasswordViewModel.UiAction.OnShowOldPasswordClicked)
                        },
                        painter = painterResource(id = if (oldPasswordVisible) R.drawable.ic_visible else R.drawable.ic_invisible),
                        contentDescription = null,
                    )
                },
                onValueChange = {
                    onUiAction(ChangePasswordViewModel.UiAction.OnOldPasswordChanged(it))
                },
                visualTransformation = if (oldPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            )

            // Same pattern as the old-password field, with its own value, error and visibility
            // flag from the state.
            Input(
                modifier = Modifier.fillMaxWidth(),
                value = newPassword,
                isError = newPasswordError != InputValidationResult.Valid,
                errorMessage = resolveError(newPasswordError),
                label = R.string.activity_change_password_new_password_label,
                placeholder = R.string.activity_change_password_new_password,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.clickable {
                            // This toggles only the new-password field; each field has its own
                            // independent visibility flag.
                            onUiAction(ChangePasswordViewModel.UiAction.OnShowNewPasswordClicked)
                        },
                        painter = painterResource(id = if (newPasswordVisible) R.drawable.ic_visible else R.drawable.ic_invisible),
                        contentDescription = null,
                    )
                },
                onValueChange = {
                    onUiAction(ChangePasswordViewModel.UiAction.OnNewPasswordChanged(it))
                },
                visualTransformation = if (newPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            )

            // The confirmation field shows PasswordMismatch through the same error path, for
            // example when it differs from the new password.
            Input(
                modifier = Modifier.fillMaxWidth(),
                value = newPasswordConfirmation,
                isError = newPasswordConfirmationError != InputValidationResult.Valid,
                errorMessage = resolveError(newPasswordConfirmationError),
                label = R.string.activity_change_password_new_password_confirmation_label,
                placeholder = R.string.activity_change_password_new_password_confirmation,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.clickable {
                            onUiAction(ChangePasswordViewModel.UiAction.OnShowNewPasswordConfirmationClicked)
                        },
                        painter = painterResource(id = if (newPasswordConfirmationVisible) R.drawable.ic_visible else R.drawable.ic_invisible),
                        contentDescription = null,
                    )
                },
                onValueChange = {
                    onUiAction(ChangePasswordViewModel.UiAction.OnNewPasswordConfirmationChanged(it))
                },
                visualTransformation = if (newPasswordConfirmationVisible) VisualTransformation.None else PasswordVisualTransformation(),
            )
        }
    }
}

/**
 * The modifier parameter is only applied to the Box; the screen calls this without one, so the
 * default empty Modifier is used.
 */
@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    state: ChangePasswordViewState,
    onUiAction: (ChangePasswordViewModel.UiAction) -> Unit,
    controller: SoftwareKeyboardController?,
    manager: FocusManager?,
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Whether the button can be pressed depends only on state.buttonEnabled; this composable
        // checks no field values itself.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.activity_change_password_change,
            enabled = state.buttonEnabled,
            onClick = {
                manager?.clearFocus()
                controller?.hide()
                onUiAction(ChangePasswordViewModel.UiAction.OnChangeClicked)
            }
        )
    }
}

/**
 * The function is composable because stringResource needs composition to read resources.
 */
@Composable
private fun resolveError(result: InputValidationResult): String {
    // Branches are checked top to bottom. Equality is used for the plain results, and an is-check
    // for the two that carry a minValue; anything unmatched, Valid included, yields an empty
    // string.
    return when {
        result == InputValidationResult.Empty -> stringResource(id = R.string.error_input_empty)
        // minValue fills the format argument of the string, so a result carrying minValue 8 yields
        // the invalid-password text formatted with 8.
        result is InputValidationResult.InvalidPassword -> stringResource(
            id = R.string.activity_change_password_passwords_invalid_password,
            (result as InputValidationResult.InvalidPassword).minValue
        )
        result == InputValidationResult.PasswordMismatch -> stringResource(id = R.string.activity_change_password_passwords_mismatch)
        // TooShort works the same way, passing its own minValue into the too-short message.
        result is InputValidationResult.TooShort -> stringResource(
            id = R.string.activity_change_password_passwords_password_too_shor,
            (result as InputValidationResult.TooShort).minValue
        )
        else -> ""
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}
