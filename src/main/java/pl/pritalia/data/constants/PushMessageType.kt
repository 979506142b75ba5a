/*
 * Maps the type string carried by a push message to one of the enum entries. Most entry values
 * come from SecretKeyProvider when the enum is initialised, and two are string literals. The
 * companion get compares the incoming string against each value case-insensitively, in a fixed
 * order. It falls back to DEVELOPER when nothing matches, so callers always receive a non-null
 * entry.
 */
package pl.pritalia.data.constants

import android.util.Log
import pl.pritalia.util.SecretKeyProvider

/**
 * File-private, so it serves only as the wire value of the ASK_FOR_SHIPPING entry below.
 */
private const val ASK_FOR_SHIPPING = "askForShipping"

/**
 * value is the string an incoming message must carry to select this entry; get matches it ignoring
 * case, so "ConfirmShipping" still resolves to CONFIRM_SHIPPING.
 */
enum class PushMessageType(val value: String) {
    DEVELOPER(SecretKeyProvider.API.Values.debugDeveloperTest()),
    PRODUCT_OFFER_SOLD(SecretKeyProvider.API.Values.productOfferSold()),
    SALE_ORDER_STATUS_UPDATE(SecretKeyProvider.API.Values.saleOrderStatusUpdate()),
    CONVERSATION_MESSAGE(SecretKeyProvider.API.Values.conversationMessage()),
    FAVOURITE_PRODUCTS_CHANGES(SecretKeyProvider.API.Values.favouriteProductChanged()),
    FAVOURITE_ANNOUNCEMENTS_CHANGES(SecretKeyProvider.API.Values.favouriteAnnouncementChanged()),
    PRICE_PROPOSAL_REJECTED(SecretKeyProvider.API.Values.priceProposalRejected()),
    PRICE_PROPOSAL_ACCEPTED(SecretKeyProvider.API.Values.priceProposalAccepted()),
    PRICE_PROPOSAL_CREATED(SecretKeyProvider.API.Values.priceProposalCreated()),
    TRANSACTION_RATING_REMINDER(SecretKeyProvider.API.Values.transactionRateReminder()),
    // Qualified so that the top-level constant is used rather than this entry
    ASK_FOR_SHIPPING(pl.pritalia.data.constants.ASK_FOR_SHIPPING),
    CONFIRM_SHIPPING("confirmShipping"),
    GENERAL(SecretKeyProvider.API.Values.general()),
    USERS_ABSENCE(SecretKeyProvider.API.Values.userAbsence());

    companion object {
        /**
         * type may be null. Kotlin's nullable equals returns true for null only when compared
         * against null, and every value is a non-null String, so a null type falls through to the
         * else branch and yields DEVELOPER.
         */
        fun get(type: String?): PushMessageType {
            // Logs the incoming type and several entry values under FCM_TAG before matching; these
            // calls do not affect the result.
            Log.d("FCM_TAG", "get type -> $type")
            Log.d("FCM_TAG", "DEVELOPER -> ${DEVELOPER.value}")
            Log.d("FCM_TAG", "SALE_ORDER_STATUS_UPDATE -> ${SALE_ORDER_STATUS_UPDATE.value}")
            Log.d("FCM_TAG", "FAVOURITE_PRODUCTS_CHANGES -> ${FAVOURITE_PRODUCTS_CHANGES.value}")
            Log.d("FCM_TAG", "FAVOURITE_ANNOUNCEMENTS_CHANGES -> ${FAVOURITE_ANNOUNCEMENTS_CHANGES.value}")
            Log.d("FCM_TAG", "PRICE_PROPOSAL_REJECTED -> ${PRICE_PROPOSAL_REJECTED.value}")
            Log.d("FCM_TAG", "PRICE_PROPOSAL_ACCEPTED -> ${PRICE_PROPOSAL_ACCEPTED.value}")
            Log.d("FCM_TAG", "PRICE_PROPOSAL_CREATED -> ${PRICE_PROPOSAL_CREATED.value}")
            Log.d("FCM_TAG", "USERS_ABSENCE -> ${USERS_ABSENCE.value}")
            Log.d("FCM_TAG", "GENERAL -> ${GENERAL.value}")

            // Branches run top to bottom and the first match wins, so if two entries ever shared a
            // value, the one checked earlier here is returned. This order differs from declaration
            // order; for example, TRANSACTION_RATING_REMINDER is tested second.
            return when {
                type.equals(DEVELOPER.value, ignoreCase = true) -> {
                    DEVELOPER
                }
                type.equals(TRANSACTION_RATING_REMINDER.value, ignoreCase = true) -> {
                    TRANSACTION_RATING_REMINDER
                }
                type.equals(PRODUCT_OFFER_SOLD.value, ignoreCase = true) -> {
                    PRODUCT_OFFER_SOLD
                }
                type.equals(SALE_ORDER_STATUS_UPDATE.value, ignoreCase = true) -> {
                    SALE_ORDER_STATUS_UPDATE
                }
                type.equals(CONVERSATION_MESSAGE.value, ignoreCase = true) -> {
                    CONVERSATION_MESSAGE
                }
                type.equals(FAVOURITE_PRODUCTS_CHANGES.value, ignoreCase = true) -> {
                    FAVOURITE_PRODUCTS_CHANGES
                }
                type.equals(FAVOURITE_ANNOUNCEMENTS_CHANGES.value, ignoreCase = true) -> {
                    FAVOURITE_ANNOUNCEMENTS_CHANGES
                }
                type.equals(PRICE_PROPOSAL_REJECTED.value, ignoreCase = true) -> {
                    PRICE_PROPOSAL_REJECTED
                }
                type.equals(PRICE_PROPOSAL_ACCEPTED.value, ignoreCase = true) -> {
                    PRICE_PROPOSAL_ACCEPTED
                }
                type.equals(PRICE_PROPOSAL_CREATED.value, ignoreCase = true) -> {
                    PRICE_PROPOSAL_CREATED
                }
                type.equals(USERS_ABSENCE.value, ignoreCase = true) -> {
                    USERS_ABSENCE
                }
                type.equals(GENERAL.value, ignoreCase = true) -> {
                    GENERAL
                }
                type.equals(ASK_FOR_SHIPPING.value, ignoreCase = true) -> {
                    ASK_FOR_SHIPPING
                }
                type.equals(CONFIRM_SHIPPING.value, ignoreCase = true) -> {
                    CONFIRM_SHIPPING
                }
                else -> {
                    // Any unrecognised type string lands here, so it is handled the same way as a
                    // DEVELOPER message.
                    DEVELOPER
                }
            }
        }
    }
}
