/*
 * Formats integer amounts of hundredths as PLN prices, strips spaces from strings and logs any
 * object's text at error level.
 */
package pl.pritalia.util.extension

import android.util.Log
import java.text.NumberFormat
import java.util.Currency

private const val CURRENCY_CODE = "PLN"

/**
 * The amount is divided by 100 before formatting, so 1999 becomes 19.99 in PLN, laid out for the
 * default locale.
 */
fun Long.toPrice() = NumberFormat.getCurrencyInstance().apply {
    maximumFractionDigits = 2
    currency = Currency.getInstance(CURRENCY_CODE)
}.format(this / 100.toDouble())

fun Int.toPrice() = NumberFormat.getCurrencyInstance().apply {
    maximumFractionDigits = 2
    currency = Currency.getInstance(CURRENCY_CODE)
}.format(this / 100.toDouble())

fun String.removeBlankSpaces() = this.replace(" ", "")

fun Any.printLog(tag: String) {
    Log.e(tag, this.toString())
}
