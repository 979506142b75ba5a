/*
 * Checks and trims a typed price string. validate runs its checks in a fixed order and the first
 * match wins, so an unparseable input never reaches the range checks. format cuts the text to at
 * most two digits after the decimal point.
 */
package pl.pritalia.ui.product.price

import java.math.BigDecimal
import javax.inject.Inject

class PriceInputHelper @Inject constructor() {

  fun validate(input: String): PriceValidationResult =
    when {
      input.isBlank() -> PriceValidationResult.EmptyPrice
      // BigDecimal would accept ".5" and "5.", so they are rejected here first.
      input.startsWith(DECIMAL_POINT) or input.endsWith(DECIMAL_POINT) -> PriceValidationResult.IncorrectPrice
      input.toBigDecimalOrNull() == null -> PriceValidationResult.IncorrectPrice
      // compareTo ignores scale, so "0.0" and "0.00" count as zero too
      (input.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) ?: 1) <= 0 -> PriceValidationResult.PriceTooLow
      (input.toBigDecimalOrNull() ?: BigDecimal.ZERO) > MAX_PRICE_DECIMAL -> PriceValidationResult.PriceToHigh
      else -> PriceValidationResult.Valid
    }

  fun format(input: String): String {
    // For "12.345", the point is at index 2, so the last kept index is 4; the length 6 exceeds 5,
    // so one character is dropped, giving "12.34".
    val result = if (input.hasDigits().not()) {
      input
    } else if (input.length > lastSupportedDecimalIndex(input) + ARRAY_OFFSET) {
      input.dropLast(input.length - lastSupportedDecimalIndex(input) - ARRAY_OFFSET)
    } else {
      input
    }

    return result
  }

  /**
   * True only when a point exists and is not the last character.
   */
  private fun String.hasDigits(): Boolean =
    contains(DECIMAL_POINT) && indexOf(DECIMAL_POINT) != lastIndex

  private fun lastSupportedDecimalIndex(text: String): Int =
    text.indexOf(DECIMAL_POINT) + DECIMAL_OFFSET

  companion object {
    private const val DECIMAL_POINT = "."
    private const val ARRAY_OFFSET = 1
    private const val DECIMAL_OFFSET = 2
    private val MAX_PRICE_DECIMAL = BigDecimal(30_000)
  }
}
