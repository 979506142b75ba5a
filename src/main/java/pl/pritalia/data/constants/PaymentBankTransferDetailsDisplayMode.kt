/*
 * A Serializable choice of whose view the bank transfer details use: owner, buyer, or buyer with
 * personal collection possible.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class PaymentBankTransferDetailsDisplayMode: Serializable {
    OWNER,
    BUYER,
    BUYER_ONLY_PERSONAL_COLLECTION_POSSIBLE
}
