/*
 * Holds the change-password form: three input fields, their validation results and visibility
 * toggles, and a loading flag, with two flags derived when the state is built.
 */
package pl.pritalia.ui.common.changePassword

import pl.pritalia.ui.util.utils.validators.InputValidationResult

data class ChangePasswordViewState(
    val isLoading: Boolean = false,
    
    val oldPassword: String = "",
    val newPassword: String = "",
    val newPasswordConfirmation: String = "",
    
    val oldPasswordError: InputValidationResult = InputValidationResult.Valid,
    val newPasswordError: InputValidationResult = InputValidationResult.Valid,
    val newPasswordConfirmationError: InputValidationResult = InputValidationResult.Valid,
    
    val oldPasswordVisible: Boolean = false,
    val newPasswordVisible: Boolean = false,
    val newPasswordConfirmationVisible: Boolean = false,
) {
    /**
     * True as soon as any one of the three results is not Valid.
     */
    val hasErrors = !(oldPasswordError == InputValidationResult.Valid &&
            newPasswordError == InputValidationResult.Valid &&
            newPasswordConfirmationError == InputValidationResult.Valid)

    /**
     * Requires non-blank text in all three fields and no errors, so an empty confirmation keeps
     * the button off even when every result is Valid.
     */
    val buttonEnabled = !oldPassword.isNullOrBlank() &&
            !newPassword.isNullOrBlank() &&
            !newPasswordConfirmation.isNullOrBlank() &&
            !hasErrors
}
