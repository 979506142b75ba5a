/*
 * Wraps a suggestion in a SpannableString and bolds the first occurrence of the typed text,
 * matched case-sensitively.
 */
package pl.pritalia.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

object TextHighlightSpan {

    fun get(suggestion: String, text: String): SpannableString {
        val startIndex = suggestion.indexOf(text)
        val oText = SpannableString(suggestion)
        // Nothing to highlight when the text does not occur in the suggestion
        if (startIndex < 0) {
            return oText
        }
        // The end index is exclusive. For suggestion "apple" and text "pl", start 2 plus length 2
        // gives 4, which bolds characters 2 and 3.
        val endIndex = startIndex + text.length

        oText.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return oText
    }
}
