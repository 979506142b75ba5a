/*
 * Checks user text, prices and messages against length, blank, price-range and forbidden-content
 * rules, returning the first rule broken as an InputValidationResult. The limits are public
 * mutable fields read on every call, so callers set them before validating.
 */
package pl.pritalia.domain.validator

import javax.inject.Inject
import pl.pritalia.util.validation.BankAccountValidator
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.validation.PhoneNumberValidator

class InputValidator @Inject constructor() {

    var minLength = 0

    /**
     * Price limits are in hundredths of the unit, since the price is multiplied by 100 before
     * comparison, so 3000000 caps a price at 30000.
     */
    var minValue = 1

    var maxPrice = 3000000

    fun validate(input: String, forbiddenWords: List<String>): InputValidationResult {
        return when {
            // Length is checked before blankness, so with minLength 3 an input of two spaces is
            // TooShort, not Empty.
            input.length < minLength -> InputValidationResult.TooShort
            input.isBlank() -> InputValidationResult.Empty
            containsForbiddenWords(input, forbiddenWords) -> InputValidationResult.ContainsForbiddenWords
            else -> InputValidationResult.Valid
        }
    }

    fun validatePrice(input: String): InputValidationResult {
        // A comma is accepted as the decimal separator, so "12,5" parses as 12.5 and is compared
        // as 1250.
        val price = input.replace(',', '.').toDoubleOrNull()
        return if (input.isBlank() || price == null) {
            InputValidationResult.Empty
        } else if (price.times(100).toInt() <= minValue) {
            InputValidationResult.PriceTooLow
        } else if (price.times(100).toInt() > maxPrice) {
            InputValidationResult.PriceTooHigh
        } else {
            InputValidationResult.Valid
        }
    }

    fun validateMessage(input: String, forbiddenWords: List<String>): InputValidationResult {
        return when {
            input.isBlank() -> InputValidationResult.Empty
            containsForbiddenWords(input, forbiddenWords) -> InputValidationResult.ContainsForbiddenWords
            else -> InputValidationResult.Valid
        }
    }

    /**
     * The caller's words are matched as case-sensitive substrings; text flagged by the email, PL
     * phone or bank account validators also counts as forbidden.
     */
    private fun containsForbiddenWords(input: String, forbiddenWords: List<String>): Boolean {
        forbiddenWords.forEach { forbiddenWord ->
            if (input.contains(forbiddenWord)) return true
        }
        if (EmailValidator.contains(input)) return true
        if (PhoneNumberValidator.contains("PL", input)) return true
        if (BankAccountValidator.containsPolishNumber(input)) return true
        return false
    }
}
