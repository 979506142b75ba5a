/*
 * Builds a notification model for generic pushes with no category that opens the splash screen. It
 * shares the fixed general notification id and request code with other general messages.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context

import org.json.JSONObject

class GeneralPushMessage(
    context: Context,
    fallbackTitle: String?,
    fallbackBody: String?,
    resultJsonObject: JSONObject?
) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

    init {
        type = null
        destinationIntent = getSplashDestinationIntent()
        notificationId = NOTIFICATION_ID_GENERAL
        // Every instance gets the same request code, -400.
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body"
    }
}
