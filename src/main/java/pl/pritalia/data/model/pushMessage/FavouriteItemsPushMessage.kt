/*
 * Builds the notification model for changes to favourited products or announcements. The push type
 * passed in decides the category and a fixed notification id, and a tap opens the splash screen.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context

import org.json.JSONObject

import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.PushMessageType

class FavouriteItemsPushMessage(
    context: Context,
    fallbackTitle: String?,
    fallbackBody: String?,
    pushType: PushMessageType,
    resultJsonObject: JSONObject?
) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

    init {
        // Uses the pushType parameter rather than the base property read from the payload; any
        // other type leaves both type and notificationId null.
        type = if (pushType == PushMessageType.FAVOURITE_PRODUCTS_CHANGES) {
            CategoryType.PRODUCT
        } else if (pushType == PushMessageType.FAVOURITE_ANNOUNCEMENTS_CHANGES) {
            CategoryType.ANNOUNCEMENT
        } else {
            null
        }

        destinationIntent = getSplashDestinationIntent()

        notificationId = if (pushType == PushMessageType.FAVOURITE_PRODUCTS_CHANGES) {
            NOTIFICATION_ID_FAVOURITE_PRODUCT_CHANGES
        } else if (pushType == PushMessageType.FAVOURITE_ANNOUNCEMENTS_CHANGES) {
            NOTIFICATION_ID_FAVOURITE_ANNOUNCEMENT_CHANGES
        } else {
            null
        }

        // A null notificationId makes the request code -1 in the base helper.
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body"
    }
}
