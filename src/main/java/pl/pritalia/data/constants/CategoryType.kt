/*
 * Category kinds, with a lookup by constant name that falls back to PRODUCT.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.Base.Base

enum class CategoryType : Serializable {
    PRODUCT,
    ANNOUNCEMENT;

    companion object {
        /**
         * Names are compared case-sensitively, so "announcement" yields PRODUCT. Input that
         * Base.isNull flags and unknown names also yield PRODUCT.
         */
        fun getFromName(type: String?): CategoryType {
            return when {
                Base.isNull(type) -> PRODUCT
                type == ANNOUNCEMENT.name -> ANNOUNCEMENT
                type == PRODUCT.name -> PRODUCT
                else -> PRODUCT
            }
        }
    }


}
