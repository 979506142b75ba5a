/*
 * Checks form text against limits held in the mutable fields minLength, minValue and maxPrice,
 * returning the first failing InputValidationResult or Valid. Each method is a when chain, so
 * branch order decides which result wins when several rules fail. The text, optional and message
 * checks share containsForbiddenWords. The instance keeps its limits between calls, so callers set
 * them before validating.
 */
package pl.pritalia.ui.util.utils.validators

import java.util.Locale
import javax.inject.Inject
import pl.pritalia.util.validation.BankAccountValidator
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.ui.util.utils.extensions.containsPhoneNumber

class InputValidator @Inject constructor() {
    var minLength = 0
    var minValue = 1
    var maxPrice = 3_000_000

    fun validate(input: String, forbiddenWords: List<String>): InputValidationResult {
        return when {
            // Length is checked before blankness, so with minLength 3 the input "  " gives
            // TooShort(3), not Empty.
            input.length < minLength ->
                InputValidationResult.TooShort(minLength)

            input.isBlank() ->
                InputValidationResult.Empty

            containsForbiddenWords(input, forbiddenWords) ->
                InputValidationResult.ContainsForbiddenWords

            else ->
                InputValidationResult.Valid
        }
    }

    /**
     * Same as validate but without the blank check, so empty input passes when minLength is 0.
     */
    fun validateOptional(input: String, forbiddenWords: List<String>): InputValidationResult {
        return when {
            input.length < minLength ->
                InputValidationResult.TooShort(minLength)

            containsForbiddenWords(input, forbiddenWords) ->
                InputValidationResult.ContainsForbiddenWords

            else ->
                InputValidationResult.Valid
        }
    }

    // Prices are compared in hundredths of the currency unit.
    fun validatePrice(input: String): InputValidationResult {
        // A comma is accepted as the decimal separator: "12,5" becomes 12.5 and rounds to 1250
        // hundredths, while unparsable text gives null.
        val priceInHundredths = input.replace(',', '.').toDoubleOrNull()?.let { Math.round(it * 100) }
        return when {
            input.isBlank() ->
                InputValidationResult.Empty

            priceInHundredths == null ->
                InputValidationResult.PriceTooLow

            // With minValue 1, "0.01" gives 1 and is too low, while "0.02" passes; unparsable
            // input is also reported as too low.
            priceInHundredths <= minValue ->
                InputValidationResult.PriceTooLow

            // maxPrice 3_000_000 hundredths is 30000.00, so "30000" passes and "30000.01" gives
            // 3000001, which is too high.
            priceInHundredths > maxPrice ->
                InputValidationResult.PriceTooHigh

            else ->
                InputValidationResult.Valid
        }
    }

    fun validateMessage(input: String, forbiddenWords: List<String>): InputValidationResult {
        return when {
            input.isBlank() ->
                InputValidationResult.Empty

            containsForbiddenWords(input, forbiddenWords) ->
                InputValidationResult.ContainsForbiddenWords

            else ->
                InputValidationResult.Valid
        }
    }

    // Requires an uppercase letter, a special character and a digit.
    fun validatePassword(password: String): InputValidationResult {
        return when {
            password.isBlank() ->
                InputValidationResult.Empty

            password.length < minLength ->
                InputValidationResult.TooShort(minLength)

            // Lowercasing leaves the string unchanged only when it has no uppercase letter, as
            // with "abc1!".
            password == password.lowercase(Locale.ROOT) ->
                InputValidationResult.InvalidPassword(minLength)

            // Any char other than an ASCII letter, digit or space counts as special, so a letter
            // such as ą satisfies this rule.
            !"[^a-zA-Z\\d ]".toRegex().containsMatchIn(password) ->
                InputValidationResult.InvalidPassword(minLength)

            !"\\d".toRegex().containsMatchIn(password) ->
                InputValidationResult.InvalidPassword(minLength)

            else ->
                InputValidationResult.Valid
        }
    }

    fun validateNumber(input: String): InputValidationResult {
        return when {
            input.isBlank() ->
                InputValidationResult.Empty

            input.length < minLength ->
                InputValidationResult.TooShort(minLength)

            else ->
                InputValidationResult.Valid
        }
    }

    // Besides the listed words, rejects contact data: e-mails, phone numbers, bank accounts and postal codes.
    private fun containsForbiddenWords(input: String, forbiddenWords: List<String>): Boolean {
        // This is a case-sensitive substring test: the listed word "tel" does not catch "TEL", but
        // it does catch "hotel".
        forbiddenWords.forEach {
            if (input.contains(it)) return true
        }

        if (EmailValidator.contains(input)) return true
        if (input.containsPhoneNumber()) return true
        if (BankAccountValidator.containsPolishNumber(input)) return true
        if (POSTAL_CODE_PATTERN.containsMatchIn(input)) return true

        return false
    }

    companion object {
        /**
         * Two digits, a hyphen, then three digits, matched anywhere in the text, such as "00-950",
         * and also inside longer runs such as "123-4567".
         */
        private val POSTAL_CODE_PATTERN = "\\d{2}-\\d{3}".toRegex()
    }
}
