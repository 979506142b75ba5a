/*
 * String helpers that turn HTML into styled text, capitalize the first letter, replace hyphens
 * with spaces and detect phone numbers valid for the Polish region.
 */
package pl.pritalia.ui.util.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil

fun String.fromHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}

/**
 * Throws NoSuchElementException on an empty string; replaceFirst swaps the first occurrence of
 * that char, which is index 0.
 */
fun String.capitalizeFirstChar(): String = replaceFirst(
    first(),
    first().uppercaseChar(),
)

fun String.removeTitleSeparators(): String = replace("-", " ")

fun String.containsPhoneNumber(): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phoneNumberMatches =
        phoneUtil.findNumbers(this, "PL", PhoneNumberUtil.Leniency.VALID, 100)
    return phoneNumberMatches.count() > 0
}
