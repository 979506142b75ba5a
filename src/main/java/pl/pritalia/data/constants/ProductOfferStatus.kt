/*
 * Life-cycle states of a product offer. Each state carries a type string from
 * SecretKeyProvider.decode, and get turns text into a state.
 */
package pl.pritalia.data.constants

import pl.pritalia.util.SecretKeyProvider

/**
 * The type string is kept apart from the constant name, and get below never consults it.
 */
enum class ProductOfferStatus(val type: String) {
    WITHDRAWN(SecretKeyProvider.decode("d2l0aGRyYXdu")),
    DRAFT(SecretKeyProvider.decode("ZHJhZnQ")),
    PUBLISHED(SecretKeyProvider.decode("cHVibGlzaGVk")),
    SUSPENDED(SecretKeyProvider.decode("c3VzcGVuZGVk")),
    SOLD(SecretKeyProvider.decode("c29sZA")),
    REMOVED(SecretKeyProvider.decode("cmVtb3ZlZA")),
    RESERVED(SecretKeyProvider.decode("cmVzZXJ2ZWQ")),
    NEW(SecretKeyProvider.decode("bmV3"));

    companion object {
        /**
         * Matching uses the constant name in declaration order and ignores case, so "sold" gives
         * SOLD. Null, empty or unknown text gives DRAFT, which means an unreadable status shows up
         * as a draft instead of failing.
         */
        fun get(type: String?): ProductOfferStatus {
            return when {
                type.equals(WITHDRAWN.name, true) -> WITHDRAWN
                type.equals(DRAFT.name, true) -> DRAFT
                type.equals(PUBLISHED.name, true) -> PUBLISHED
                type.equals(SUSPENDED.name, true) -> SUSPENDED
                type.equals(SOLD.name, true) -> SOLD
                type.equals(REMOVED.name, true) -> REMOVED
                type.equals(RESERVED.name, true) -> RESERVED
                type.equals(NEW.name, true) -> NEW
                else -> DRAFT
            }
        }
    }
}
