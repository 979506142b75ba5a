/*
 * Wraps a locally supplied title and body, with no payload, into a notification that opens the
 * splash screen under the general notification id.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context

class DeveloperPushMessage(
    context: Context,
    title: String?,
    body: String?
) : BasePushMessage(context, title, body, null) {

    init {
        destinationIntent = getSplashDestinationIntent()
        notificationId = NOTIFICATION_ID_GENERAL
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body"
    }
}
