/*
 * Builds the notification model for a new chat message. It reads the thread id, sender details and
 * item data from the payload, and a tap opens the message list for that thread. Init decides once
 * whether the item is a product offer or an announcement. That choice then selects which id, name
 * and image keys are read afterwards.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.R
import pl.pritalia.activity.conversationMessageList.ConversationMessageListActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.SecretKeyProvider

class ConversationMessagePushMessage(
    context: Context,
    fallbackTitle: String?,
    fallbackBody: String?,
    resultJsonObject: JSONObject?
) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

    /**
     * These defaults are replaced in init, which runs after these initializers.
     */
    var isOwner = false

    var userAvatar: String? = null

    var itemImage: String? = null

    var conversationId: Long? = null

    var itemName: String? = null

    var itemId: Long? = null

    var username: String? = null

    init {
        isOwner = Jason.getBoolean(resultJsonObject, SecretKeyProvider.API.Fields.isOwner(), false)
        // A missing thread id becomes -1 and still flows into the intent extra and the
        // notification id below.
        conversationId =
            Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.message_thread_id(), -1)?.toLong() ?: -1L
        username = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.username())

        // A valid product offer id takes precedence over an announcement id
        type = when {
            ((productOfferId ?: -1L) >= 0L) -> CategoryType.PRODUCT
            ((announcementId ?: -1L) >= 0L) -> CategoryType.ANNOUNCEMENT
            else -> null
        }

        // Follows the type chosen above. For example, productOfferId 12 with announcementId 5
        // gives PRODUCT and itemId 12; -1 with 7 gives ANNOUNCEMENT and 7; both -1 give null.
        itemId = when (type) {
            CategoryType.PRODUCT -> productOfferId
            CategoryType.ANNOUNCEMENT -> announcementId
            else -> null
        }

        // With no category, the name comes from a string resource instead of the payload.
        itemName = when (type) {
            CategoryType.PRODUCT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.product_offer_name())
            CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.announcement_title())
            else -> context.getString(R.string.sale_order_status)
        }

        userAvatar = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.user_avatar())

        // Image keys depend on the category, and no category leaves the image null.
        itemImage = when (type) {
            CategoryType.PRODUCT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.product_image())
            CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.announcement_image())
            else -> null
        }

        destinationIntent = Intent(context, ConversationMessageListActivity::class.java).apply {
            putExtra(Extras.CONVERSATION_ID, conversationId as Serializable?)
        }
        // The same value serves as notification id and request code, so two messages in one thread
        // share both.
        notificationId = conversationId?.toInt()
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
    }

    override fun toString(): String {
        return "$STR_KEY_TITLE = $title\n" +
            "$STR_KEY_BODY = $body\n" +
            "itemName = $itemName\n" +
            "isOwner = $isOwner\n" +
            "$STR_KEY_OWNER = $ownerId\n" +
            "user_avatar = $userAvatar\n" +
            "itemImage = $itemImage\n" +
            "conversationId = $conversationId\n"
    }

    companion object {
        const val TAG = "ConversationMessagePushMessageTAG"
    }
}
