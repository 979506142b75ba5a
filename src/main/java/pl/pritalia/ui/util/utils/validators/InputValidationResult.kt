/*
 * Outcomes of InputValidator checks; the two data classes carry the minimum length, which
 * InputValidator passes as minValue.
 */
package pl.pritalia.ui.util.utils.validators

sealed interface InputValidationResult {
    object Valid : InputValidationResult
    data class TooShort(val minValue: Int) : InputValidationResult
    object ContainsForbiddenWords: InputValidationResult
    object PriceTooLow : InputValidationResult
    object PriceTooHigh : InputValidationResult
    object Empty : InputValidationResult
    data class InvalidPassword(val minValue: Int) : InputValidationResult
    object PasswordMismatch : InputValidationResult
}
