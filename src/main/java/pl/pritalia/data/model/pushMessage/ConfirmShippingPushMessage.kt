/*
 * Builds the notification model for a shipping-confirmation push, sending the user to the delivery
 * confirmation screen for the message thread named in the payload. The thread id read here travels
 * three ways: as the intent extra, as the notification id, and as the PendingIntent request code
 * built in init.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationActivity

class ConfirmShippingPushMessage(
    context: Context,
    fallbackTitle: String?,
    fallbackBody: String?,
    resultJsonObject: JSONObject?
) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

    /**
     * Must stay above init, because initializers and init blocks run in declaration order; an
     * absent thread id gives -1.
     */
    var conversationId: Long? = Jason.getInt(resultJsonObject, "messageThreadId", -1)?.toLong() ?: -1L

    init {
        destinationIntent = Intent(context, DeliveryConfirmationActivity::class.java).apply {
            putExtra("THREAD_ID_EXTRA", conversationId as Serializable?)
        }

        // The Long is narrowed to Int, so for example 4294967297 becomes 1.
        notificationId = conversationId?.toInt()
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body\n" +
            "$STR_KEY_OWNER = $ownerId\n" +
            "$STR_KEY_CONVERSATION = $conversationId\n"
    }

    companion object {
        const val TAG = "ConversationMessagePushMessageTAG"
    }
}
