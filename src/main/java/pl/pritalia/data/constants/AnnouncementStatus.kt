/*
 * Maps announcement status strings to enum constants. Each constant's value comes from
 * SecretKeyProvider.decode when the class loads, and Objects.requireNonNull throws if a decode
 * returns null.
 */
package pl.pritalia.data.constants

import java.util.Objects

import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider

enum class AnnouncementStatus(val value: String) {
    STARTED(Objects.requireNonNull(SecretKeyProvider.decode("ZHJhZnQ"))),
    REJECTED(Objects.requireNonNull(SecretKeyProvider.decode("cHVibGlzaGVk"))),
    PAID(Objects.requireNonNull(SecretKeyProvider.decode("c3VzcGVuZGVk")));

    companion object {

        /**
         * Input that Base.isNull flags, and any string matching no value, falls back to STARTED.
         * Matching ignores case, so the same text in different case still resolves.
         */
        fun get(type: String?): AnnouncementStatus {
            return when {
                Base.isNull(type) -> STARTED
                type.equals(STARTED.value, ignoreCase = true) -> STARTED
                type.equals(REJECTED.value, ignoreCase = true) -> REJECTED
                type.equals(PAID.value, ignoreCase = true) -> PAID
                else -> STARTED
            }
        }

    }
}
