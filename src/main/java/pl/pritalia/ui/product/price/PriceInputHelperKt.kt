/*
 * Maps a validation result to the string resource shown as an error; EmptyPrice and Valid give
 * null, so no message appears.
 */
@file:JvmName("PriceInputHelperKt")

package pl.pritalia.ui.product.price

import androidx.annotation.StringRes
import pl.pritalia.ui.product.R

@StringRes
fun PriceValidationResult.getErrorMessage(): Int? =
  when (this) {
    PriceValidationResult.EmptyPrice -> null
    PriceValidationResult.IncorrectPrice -> R.string.activity_ask_for_price_incorrect_price
    PriceValidationResult.PriceTooLow -> R.string.activity_ask_for_price_too_low_price
    PriceValidationResult.PriceToHigh -> R.string.activity_ask_for_price_too_high_price
    else -> null
  }
