/*
 * Describes a label made of a prefix, an optional separator and a value, each with its own text
 * colour, and turns it into a coloured Spannable. The spans are built once, on the first read of
 * display. Equality and hashing cover the six constructor values and leave the cached display out.
 */
package pl.pritalia.data.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import pl.pritalia.util.Base.Base

data class PrefixedText(
    val prefix: String,
    @ColorInt val prefixTextColor: Int,
    val prefixSeparator: String?,
    @ColorInt val prefixSeparatorTextColor: Int?,
    val value: String,
    @ColorInt val valueTextColor: Int
){
    /**
     * Spans are placed over the joined text, so prefix "Cena", separator ": " and value "12 zł"
     * give "Cena: 12 zł" (11 chars), coloured over 0–4, 4–6 and 6–11.
     */
    val display: Spannable by lazy {
        val text = "${prefix}${prefixSeparator ?: ""}${value}"
        val result = SpannableString(text)
        result.setSpan(ForegroundColorSpan(prefixTextColor), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The separator gets its own colour only when both it and its colour are given. A missing
        // separator adds no characters and gets no span.
        if(!Base.isNull(prefixSeparator) && !Base.isNull(prefixSeparatorTextColor))
            result.setSpan(ForegroundColorSpan(prefixSeparatorTextColor!!), prefix.length, prefix.length+prefixSeparator!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The value span is counted back from the end, so it stays correct whatever the separator
        // length is.
        result.setSpan(ForegroundColorSpan(valueTextColor), text.length - value.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result
    }
    override fun toString(): String {
        var result = ""
        result += "prefix = $prefix\n"
        result += "value = $value\n"
        // Reading display here forces the lazy span build if it has not run yet.
        result += "display = $display\n"
        result += "prefixSeparator = $prefixSeparator\n"
        result += "prefixSeparatorTextColor = $prefixSeparatorTextColor\n"
        result += "prefixTextColor = $prefixTextColor\n"
        result += "valueTextColor = $valueTextColor"
        return result
    }
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is PrefixedText) return false
        if(prefix != other.prefix) return false
        if(prefixTextColor != other.prefixTextColor) return false
        if(prefixSeparator != other.prefixSeparator) return false
        if(prefixSeparatorTextColor != other.prefixSeparatorTextColor) return false
        if(value != other.value) return false
        if(valueTextColor != other.valueTextColor) return false

        return true
    }
    /**
     * Mixes the same six values that equals compares, using the usual 31 multiplier, so equal
     * objects hash equally.
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + prefixTextColor
        result = 31 * result + (prefixSeparator?.hashCode() ?: 0)
        result = 31 * result + (prefixSeparatorTextColor?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        result = 31 * result + valueTextColor
        return result
    }
}
