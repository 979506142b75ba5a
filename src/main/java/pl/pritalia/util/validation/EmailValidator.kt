package pl.pritalia.util.validation

import android.util.Patterns

object EmailValidator {

    /** True when the whole text is an e-mail address. */
    fun isValid(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** True when an e-mail address stands anywhere in the text. */
    fun contains(text: String?): Boolean =
        text != null && Patterns.EMAIL_ADDRESS.matcher(text).find()
}
