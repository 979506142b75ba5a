package pl.pritalia.util.validation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumberValidator {

    private const val DEFAULT_REGION = "PL"

    /** True when the text is a valid phone number; numbers without a country code are read as Polish. */
    fun isValid(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrBlank()) return false
        return try {
            val util = PhoneNumberUtil.getInstance()
            util.isValidNumber(util.parse(phoneNumber, DEFAULT_REGION))
        } catch (e: NumberParseException) {
            false
        }
    }

    /** True when a phone number of the region (e.g. "PL") stands anywhere in the text. */
    fun contains(regionCode: String, text: String): Boolean =
        PhoneNumberUtil.getInstance().findNumbers(text, regionCode).iterator().hasNext()
}
