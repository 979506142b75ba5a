/*
 * Turns a decoded price-proposal payload into notification data that opens a conversation. The
 * init block reads the owner flag, conversation id, status and username from the payload. It then
 * uses the inherited product offer and announcement ids to decide whether the proposal concerns a
 * product or an announcement. That choice selects the item id, name and image. Last, it builds an
 * intent to the conversation screen, reuses the conversation id as the notification id, and
 * prepares the content intent from both.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent
import android.util.Log

import com.norvilin.library.jason.Jason

import org.json.JSONObject

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.conversationMessageList.ConversationMessageListActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.util.SecretKeyProvider.API.Fields

class PriceProposalPushMessage(
        context: Context, fallbackTitle: String?, fallbackBody: String?, resultJsonObject: JSONObject?
) : BasePushMessage(
        context, fallbackTitle, fallbackBody, resultJsonObject
) {

    var itemName: String? = null
    var status: PriceProposalStatus? = null
    var conversationId: Long? = null
    var userAvatar: String? = null
    var username: String? = null
    var itemImage: String? = null
    var itemId: Long? = null
    var isOwner: Boolean = false

    // ------------------------------------------------------------------------

    init {

        // The payload is pretty-printed with an indent of 4, and the ?. call logs "null" when no
        // payload was passed.
        Log.d(TAG, "resultJsonObject -> ${resultJsonObject?.toString(4)}")

        isOwner = Jason.getBoolean(resultJsonObject, Fields.is_owner(), false)
        // The default of -1 and the trailing ?: -1L send both a missing field and a null result to
        // -1. As a result conversationId is never null after this line, even though it is declared
        // nullable.
        conversationId = Jason.getInt(resultJsonObject, Fields.message_thread_id(), -1)?.toLong() ?: -1L
        status = PriceProposalStatus.get(Jason.getString(resultJsonObject, Fields.status()))
        username = Jason.getString(resultJsonObject, Fields.username())

        // The inherited properties are copied into local vals so the null checks in the when below
        // can smart-cast them for the >= 0 comparisons.
        val productOfferId = this.productOfferId
        val announcementId = this.announcementId
        // A product offer takes precedence over an announcement. For example, productOfferId 12
        // with announcementId 5 gives PRODUCT, productOfferId -1 with announcementId 5 gives
        // ANNOUNCEMENT, and both null or negative gives a null type.
        type = when {
            productOfferId != null && productOfferId >= 0 -> CategoryType.PRODUCT
            announcementId != null && announcementId >= 0 -> CategoryType.ANNOUNCEMENT
            else -> null
        }

        // The id matches the chosen type, so a negative or null id never reaches itemId.
        itemId = when (type) {
            CategoryType.PRODUCT -> productOfferId
            CategoryType.ANNOUNCEMENT -> announcementId
            else -> null
        }

        // Each type reads its own name field. Without a type, the name comes from a string
        // resource of the application context instead of the payload.
        itemName = when (type) {
            CategoryType.PRODUCT -> Jason.getString(resultJsonObject, Fields.product_offer_name())
            CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, Fields.announcement_title())
            else -> App.applicationContext().getString(R.string.sale_order_status)
        }

        userAvatar = Jason.getString(resultJsonObject, Fields.user_avatar())
        itemImage = when (type) {
            CategoryType.PRODUCT -> Jason.getString(resultJsonObject, Fields.product_image())
            CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, Fields.announcement_image())
            else -> null
        }

        // This must run after conversationId is set, because the intent extra, notificationId and
        // contentIntent are all derived in this order from the values above.
        destinationIntent = Intent(context, ConversationMessageListActivity::class.java).apply {
            putExtra(Extras.CONVERSATION_ID, conversationId)
        }
        // Proposals for the same conversation get the same notification id. A missing conversation
        // gives -1.
        notificationId = conversationId?.toInt()
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)

    }

    // ------------------------------------------------------------------------

    override fun toString(): String {
        return "title = $title\n" +
                "body = $body\n" +
                "itemName = $itemName\n" +
                "isOwner = $isOwner\n" +
                "owner_id = $ownerId\n" +
                "user_avatar = $userAvatar\n" +
                "itemImage = $itemImage\n" +
                "conversationId = $conversationId\n" +
                "conversationId = $conversationId\n"
    }


    // ------------------------------------------------------------------------

    companion object {

        /**
         * This tag is used by the Log.d call that dumps the raw payload.
         */
        const val TAG = "PriceProposalPushMessageTAG"

    }
}
