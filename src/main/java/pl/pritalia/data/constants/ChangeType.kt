/*
 * Kinds of change, with a lookup by constant name that falls back to ADD.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.Base.Base

enum class ChangeType : Serializable {
    ADD,
    UPDATE,
    REMOVE;

    companion object {

        /**
         * Comparison is exact and case-sensitive, so "remove" yields ADD. Input flagged by
         * Base.isNull and unknown names also give ADD.
         */
        fun getFromName(type: String?): ChangeType {
            return when {
                Base.isNull(type) -> ADD
                type == ADD.name -> ADD
                type == UPDATE.name -> UPDATE
                type == REMOVE.name -> REMOVE
                else -> ADD
            }
        }
    }

}
