/*
 * Checks the validators with a plain Application, one matching and one non-matching input per
 * case. isValid and isValidPolishNumber judge a whole string. contains and containsPolishNumber
 * look for a match inside free text. The phone contains check takes the region PL, and the bank
 * account checks depend on the IBAN check digits.
 */
package pl.pritalia.util.validation

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {

    @Test
    fun emailIsValidWholeAndFoundInText() {
        // A local part with a dot passes; a missing domain fails.
        assertTrue(EmailValidator.isValid("jan.kowalski@example.pl"))
        assertFalse(EmailValidator.isValid("jan.kowalski@"))
        assertTrue(EmailValidator.contains("write to jan@example.pl please"))
        assertFalse(EmailValidator.contains("no address here"))
    }

    @Test
    fun phoneNumberIsReadAsPolish() {
        assertTrue(PhoneNumberValidator.isValid("500 600 700"))
        // Three digits are too few for a phone number.
        assertFalse(PhoneNumberValidator.isValid("123"))
        assertTrue(PhoneNumberValidator.contains("PL", "call me at 500600700 tonight"))
        // Numbers such as 42 and 120 in text are not taken for a phone number.
        assertFalse(PhoneNumberValidator.contains("PL", "size 42, price 120"))
    }

    @Test
    fun bankAccountChecksIbanDigits() {
        // PL followed by 26 digits.
        assertTrue(BankAccountValidator.isValidPolishNumber("PL85109010140000071219812345"))
        // One digit changed breaks the check digits.
        assertFalse(BankAccountValidator.isValidPolishNumber("PL85109010140000071219812346"))
        // Inside text the number may be split into groups and lack the PL prefix.
        assertTrue(BankAccountValidator.containsPolishNumber("pay to 85 1090 1014 0000 0712 1981 2345 today"))
        // A run of 26 digits is not found here, so the digit count alone does not make an account
        // number.
        assertFalse(BankAccountValidator.containsPolishNumber("order 12345678901234567890123456"))
    }

    @Test
    fun urlAndPostCodeAreFoundInText() {
        assertTrue(UrlValidator.contains("see www.example.com for more"))
        assertFalse(UrlValidator.contains("nothing to see"))
        // A code shaped 00-000 inside an address is found; without one, nothing is.
        assertTrue(PostCodeValidator.contains("ul. Polna 1, 00-950 Warszawa"))
        assertFalse(PostCodeValidator.contains("ul. Polna 1, Warszawa"))
    }
}
