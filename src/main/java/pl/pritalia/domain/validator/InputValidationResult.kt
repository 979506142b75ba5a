/*
 * Outcomes InputValidator can return, one object per rule that text or a price can break, plus
 * Valid.
 */
package pl.pritalia.domain.validator

sealed interface InputValidationResult {
    object Valid : InputValidationResult
    object TooShort : InputValidationResult
    object ContainsForbiddenWords : InputValidationResult
    object PriceTooLow: InputValidationResult
    object PriceTooHigh: InputValidationResult
    object Empty: InputValidationResult
}
