/*
 * Holds the fields shared by every push notification model: title and body from the payload with
 * caller-supplied fallbacks, several numeric ids, and the intents a notification opens. Property
 * initializers run during construction before any subclass init block, so subclasses can read
 * these ids and then set destinationIntent, notificationId and contentIntent themselves.
 */
package pl.pritalia.data.model.pushMessage

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.activity.start.SplashStartActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.PushMessageType
import pl.pritalia.util.SecretKeyProvider

open class BasePushMessage(
    val context: Context,
    val fallbackTitle: String?,
    val fallbackBody: String?,
    val resultJsonObject: JSONObject?
) : Serializable {

    /**
     * Recomputed from the payload's type field on every access, not cached.
     */
    val pushType: PushMessageType?
        get() = PushMessageType.get(Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.type()))

    /**
     * The payload value wins; the fallback is used only when the lookup yields null.
     */
    var title: String? = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.title()) ?: fallbackTitle

    var body: String? = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.body()) ?: fallbackBody

    var type: CategoryType? = null

    var destinationIntent: Intent? = null

    var contentIntent: PendingIntent? = null

    var notificationId: Int? = null

    var createdAtMillis = System.currentTimeMillis()

    var userId: Long? = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.user_id(), -1)?.toLong()

    var ownerId: Long? = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.owner_id(), -1)?.toLong()

    /**
     * Missing ids become -1, and subclasses treat values below zero as absent.
     */
    var productOfferId: Long? =
        Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.product_offer_id(), -1)?.toLong() ?: -1L

    var announcementId: Long? =
        Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.announcement_id(), -1)?.toLong() ?: -1L

    fun getSplashDestinationIntent(): Intent {
        return Intent(context, SplashStartActivity::class.java).apply {
            // CLEAR_TOP finishes activities above an existing splash instance instead of stacking
            // another one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Narrows the Long id to Int, keeping its low 32 bits, and then delegates.
     */
    fun getPreparedContentIntent(intent: Intent?, notificationId: Long?): PendingIntent? {
        return getPreparedContentIntent(intent, notificationId?.toInt())
    }

    fun getPreparedContentIntent(intent: Intent?, notificationId: Int?): PendingIntent? {
        return intent?.let {
            // The id doubles as the request code, and a null id becomes -1. With
            // FLAG_UPDATE_CURRENT, a later message with the same code and matching intent updates
            // the earlier extras. A null intent yields no PendingIntent.
            PendingIntent.getActivity(context, notificationId ?: -1, it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body\n" +
            "$STR_KEY_TYPE = $type\n" +
            "$STR_KEY_DESTINATION_INTENT = $destinationIntent\n" +
            STR_KEY_CONTENT_INTENT + " = " + contentIntent
    }

    companion object {
        /**
         * Fixed negative ids for message kinds that are not tied to a single thread.
         */
        const val NOTIFICATION_ID_FAVOURITE_PRODUCT_CHANGES = -100
        const val NOTIFICATION_ID_FAVOURITE_ANNOUNCEMENT_CHANGES = -200
        const val NOTIFICATION_ID_USER_ABSENCE = -300
        const val NOTIFICATION_ID_GENERAL = -400
        const val NOTIFICATION_ID_BASE_FALLBACK = -800

        protected const val STR_KEY_TITLE = "title"
        protected const val STR_KEY_BODY = "body"
        protected const val STR_KEY_OWNER = "owner_id"
        protected const val STR_KEY_CONVERSATION = "conversationId"
        private const val STR_KEY_TYPE = "type"
        private const val STR_KEY_DESTINATION_INTENT = "destinationIntent"
        private const val STR_KEY_CONTENT_INTENT = "contentIntent"
    }
}
