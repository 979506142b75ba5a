/*
 * Maps a service flag string to one of four flags, matching against each constant's own name while
 * ignoring case.
 */
package pl.pritalia.data.constants

import pl.pritalia.util.SecretKeyProvider

enum class ItemServiceFlag(type: String) {
    PUBLICATION(SecretKeyProvider.decode("cHVibGljYXRpb24")),
    PROMOTION(SecretKeyProvider.decode("cHJvbW90aW9u")),
    HIGHLIGHT(SecretKeyProvider.decode("aGlnaGxpZ2h0")),
    RESERVED(SecretKeyProvider.decode("cmVzZXJ2ZWQ"));

    companion object {
        /**
         * Given "Highlight", this returns HIGHLIGHT; null, empty or unknown text falls through to
         * RESERVED, the same result as an exact "reserved" match.
         */
        fun get(type: String?): ItemServiceFlag {
            return when {
                type.equals(PUBLICATION.name, true) -> PUBLICATION
                type.equals(PROMOTION.name, true) -> PROMOTION
                type.equals(HIGHLIGHT.name, true) -> HIGHLIGHT
                type.equals(RESERVED.name, true) -> RESERVED
                else -> RESERVED
            }
        }
    }
}
