/*
 * Conversation topic types keyed by strings that SecretKeyProvider.decode produces when the class
 * loads. Objects.requireNonNull makes enum initialisation throw if any decode returns null, so
 * each value is non-null. The get lookup compares a raw topic string against these values
 * case-insensitively in a fixed order and falls back to DIRECT_MESSAGE.
 */
package pl.pritalia.data.constants

import android.util.Log

import java.util.Objects

import pl.pritalia.util.SecretKeyProvider

enum class ConversationTopicType(val value: String) {

    SYSTEM_MESSAGE(Objects.requireNonNull(SecretKeyProvider.decode("U00"))),
    PRODUCT_QUESTION(Objects.requireNonNull(SecretKeyProvider.decode("UFFN"))),
    ANNOUNCEMENT_QUESTION(Objects.requireNonNull(SecretKeyProvider.decode("QVFN"))),
    PRICE_PROPOSAL(Objects.requireNonNull(SecretKeyProvider.decode("UFBN"))),
    PRICE_PROPOSAL_ACCEPTED(Objects.requireNonNull(SecretKeyProvider.decode("QVBQTQ"))),
    PRICE_PROPOSAL_REJECTED(Objects.requireNonNull(SecretKeyProvider.decode("UlBQTQ"))),
    DIRECT_MESSAGE(Objects.requireNonNull(SecretKeyProvider.decode("RE0")));


    companion object {
        /**
         * The first matching branch wins, so if two values coincided ignoring case, the earlier
         * branch would decide. A null type matches nothing, because String?.equals with a null
         * receiver is true only for a null argument, so null gives DIRECT_MESSAGE.
         */
        fun get(type: String?): ConversationTopicType {
            // Every raw input, null included, is logged at debug level before matching.
            Log.d("ConvMsgListViewModel", "[sendMessageTAG] [ConversationTopicType.get] -> $type")
            return when {
                type.equals(PRICE_PROPOSAL.value, ignoreCase = true) -> PRICE_PROPOSAL
                type.equals(PRICE_PROPOSAL_ACCEPTED.value, ignoreCase = true) -> {
                    PRICE_PROPOSAL_ACCEPTED
                }
                type.equals(PRICE_PROPOSAL_REJECTED.value, ignoreCase = true) -> {
                    PRICE_PROPOSAL_REJECTED
                }
                type.equals(PRODUCT_QUESTION.value, ignoreCase = true) -> PRODUCT_QUESTION
                type.equals(ANNOUNCEMENT_QUESTION.value, ignoreCase = true) -> {
                    ANNOUNCEMENT_QUESTION
                }
                type.equals(SYSTEM_MESSAGE.value, ignoreCase = true) -> SYSTEM_MESSAGE
                type.equals(DIRECT_MESSAGE.value, ignoreCase = true) -> DIRECT_MESSAGE
                else -> DIRECT_MESSAGE
            }
        }

    }

}
