/*
 * Formats an amount held in hundredths as a PLN currency string in the default locale, with at
 * most two decimals, so 1999 shows as 19.99.
 */
package pl.pritalia.domain.common.extensions

import java.text.NumberFormat
import java.util.Currency

private const val CURRENCY_CODE = "PLN"

fun Long.toPrice() = NumberFormat.getCurrencyInstance().apply {
    maximumFractionDigits = 2
    currency = Currency.getInstance(CURRENCY_CODE)
}.format(
    this.toDouble().div(100),
)

fun Int.toPrice() = NumberFormat.getCurrencyInstance().apply {
    maximumFractionDigits = 2
    currency = Currency.getInstance(CURRENCY_CODE)
}.format(
    this.toDouble().div(100),
)
