/*
 * Gender values, each with an integer code, plus a lookup from that code.
 */
package pl.pritalia.data.constants

import android.util.Log

/**
 * The codes are MALE 2, FEMALE 1 and NOT_SELECTED 3, so declaration order does not follow code
 * order.
 */
enum class Gender(val type: Int) {
    MALE(2),
    FEMALE(1),
    NOT_SELECTED(3)

    ;

    companion object {
        /**
         * Logs the input and then matches codes 3, 2 and 1. Null or any other number, such as 0,
         * yields NOT_SELECTED.
         */
        fun get(type: Int?): Gender {
            Log.d("userProfileGender", "[Gender.get] type -> $type")

            return when {
                type != null && type == 3 -> {
                    NOT_SELECTED
                }
                type != null && type == 2 -> {
                    MALE
                }
                type != null && type == 1 -> {
                    FEMALE
                }
                else -> {
                    NOT_SELECTED
                }
            }
        }
    }

}
