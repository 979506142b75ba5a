/*
 * Checks that a number's string form has one to six integer digits and at most the given number of
 * decimal places. Each typed overload converts its value to a string first.
 */
package pl.pritalia.util.validation

import android.util.Log

import java.math.BigDecimal
import java.util.regex.Pattern

import pl.pritalia.util.Base.Base

object NumberValidator {

    fun isValid(value: BigDecimal?, allowedDecimalPlacesCount: Int):Boolean {
        return isValid(value?.toString(), allowedDecimalPlacesCount)
    }

    fun isValid(value: Float?, allowedDecimalPlacesCount: Int):Boolean {
        return isValid(value?.toString(), allowedDecimalPlacesCount)
    }

    fun isValid(value: Int?, allowedDecimalPlacesCount: Int):Boolean {
        return isValid(value?.toString(), allowedDecimalPlacesCount)
    }

    /**
     * Null fails. With 2 places, "123.45" and "7." pass, while "1234567", "1.234" and any minus
     * sign fail. A Float always prints a point, so 1.0f fails when 0 places are allowed.
     */
    private fun isValid(value: String?, allowedDecimalPlacesCount: Int):Boolean {
         if(Base.isNull(value))
             return false

        val isNumValid = (Pattern
                .compile("\\d{1,6}(\\.\\d{0,$allowedDecimalPlacesCount})?")
                .matcher(value!!)
                .matches())
             Log.d("areFieldInputValuesOk", "NumberValidator.isValid -> $isNumValid // $value")
        return isNumValid
    }
}
