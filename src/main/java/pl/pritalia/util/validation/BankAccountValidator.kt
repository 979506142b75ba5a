package pl.pritalia.util.validation

import java.math.BigInteger

object BankAccountValidator {

    /** "PL", two check digits and 24 digits, spaces allowed between groups. */
    private val POLISH_NUMBER = Regex("(?:PL\\s?)?\\d{2}(?:\\s?\\d{4}){6}", RegexOption.IGNORE_CASE)

    /** True for a Polish IBAN, "PL" and 26 digits, whose ISO 13616 check digits are right. */
    fun isValidPolishNumber(iban: String?): Boolean {
        val compact = iban?.replace(" ", "")?.uppercase() ?: return false
        if (!Regex("PL\\d{26}").matches(compact)) return false
        // Move the country code and check digits to the end, letters to numbers (P=25, L=21), mod 97 must be 1.
        val rearranged = compact.substring(4) + "2521" + compact.substring(2, 4)
        return BigInteger(rearranged).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }

    /** True when a valid Polish account number, with or without "PL", stands anywhere in the text. */
    fun containsPolishNumber(text: String?): Boolean {
        if (text == null) return false
        return POLISH_NUMBER.findAll(text).any { match ->
            val digits = match.value.replace(" ", "").uppercase().removePrefix("PL")
            isValidPolishNumber("PL$digits")
        }
    }
}
