package pl.pritalia.util.validation

import android.util.Patterns

object UrlValidator {

    /** True when a web address stands anywhere in the text. */
    fun contains(text: String?): Boolean =
        text != null && Patterns.WEB_URL.matcher(text).find()
}
