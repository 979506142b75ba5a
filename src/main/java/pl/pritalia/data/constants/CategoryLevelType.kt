/*
 * Category depth levels, with a numeric lookup that falls back to the deepest level.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class CategoryLevelType(value: Int) : Serializable {
    MAIN(0),
    MIDDLE(1),
    BOTTOM(2);

    companion object {
        /**
         * Maps 0, 1 and 2 to MAIN, MIDDLE and BOTTOM. Null or any number outside 0..2, such as -1
         * or 5, yields BOTTOM.
         */
        fun get(type: Int?): CategoryLevelType {
            return when {
                type != null && type <= 2 && type >= 0 -> {
                    when (type) {
                        0 -> MAIN
                        1 -> MIDDLE
                        2 -> BOTTOM
                        else -> BOTTOM
                    }
                }
                else -> BOTTOM
            }
        }

    }
}
