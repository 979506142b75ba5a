/*
 * The status of a price proposal, with each constant holding its API value text from
 * SecretKeyProvider.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.SecretKeyProvider

enum class PriceProposalStatus(val value: String): Serializable {
    CREATED(SecretKeyProvider.API.Values.created()),
    REJECTED(SecretKeyProvider.API.Values.rejected()),
    ACCEPTED(SecretKeyProvider.API.Values.accepted());

    companion object {
        /**
         * Compares the text against each value while ignoring case. Null or unrecognised text is
         * treated as CREATED, so it looks the same as a freshly made proposal.
         */
        fun get(type: String?): PriceProposalStatus {
            return when {
                type.equals(REJECTED.value, true) -> REJECTED
                type.equals(CREATED.value, true) -> CREATED
                type.equals(ACCEPTED.value, true) -> ACCEPTED
                else -> CREATED
            }
        }
    }
}
