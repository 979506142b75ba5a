/*
 * Limits a decimal text field to at most digitsBeforeZero whole digits and digitsAfterZero
 * fractional ones, with a dot as the only separator. filter builds the text the edit would produce
 * and accepts it by returning null only when the whole text matches. Otherwise it returns an empty
 * string, which drops the typed input.
 */
package pl.pritalia.activity.productOffer.create

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {

    /**
     * With (5, 2): "12345.67" and "." match, while "123456" and "1.234" do not, so typing a third
     * decimal digit is ignored.
     */
    private val pattern: Pattern =
        Pattern.compile(
            "(\\d{0," + digitsBeforeZero + "})" +
                    "|(\\d{0," + digitsBeforeZero + "}\\.\\d{0," + digitsAfterZero + "})"
        )

    // Empty source means a deletion: keep the removed text if the result would not match.
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? =
        if (source.isEmpty()) (if (pattern.matcher(dest.removeRange(dstart, dend))
                .matches()
        ) null else dest.subSequence(
            dstart,
            dend
        ))
        else if (pattern.matcher(dest.replaceRange(dstart, dend, source)).matches()) null
        else ""
}
