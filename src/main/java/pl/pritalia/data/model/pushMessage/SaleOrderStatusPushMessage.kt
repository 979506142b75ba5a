/*
 * Turns a sale order status push payload into notification data for a product offer or an
 * announcement. The constructor reads the inherited product offer and announcement ids to choose
 * the item type, and that type then selects which JSON fields give the item name and image and
 * which details activity opens, with the owner flag picking the owner variant. The steps run in
 * this order because each later value (item id, intent, notification id, content intent) depends
 * on ones set before it.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent
import android.util.Log

import com.norvilin.library.jason.Jason

import org.json.JSONObject

import pl.pritalia.R
import pl.pritalia.activity.announcement.details.AnnouncementDetailsActivity
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.util.SecretKeyProvider

class SaleOrderStatusPushMessage(context: Context, fallbackTitle: String?, fallbackBody: String?, resultJsonObject: JSONObject?) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

  private val TAG = ("SaleOrderStatusPushMessageTAG")

  var saleOrderId: Long
  var isOwner: Boolean
  var itemId: Long?

  var status: SaleOrderStatus?
  var itemName: String?
  var userAvatar: String?
  var itemImage: String?

  init {
    saleOrderId = -1
    Log.d(TAG, "resultJsonObject -> ${resultJsonObject?.toString(4)}")
    // Type
    type = when (true) {
      (productOfferId != null && productOfferId!! >= 0) -> CategoryType.PRODUCT
      (announcementId != null && announcementId!! >= 0) -> CategoryType.ANNOUNCEMENT
      else -> null
    }
    itemId = when (type) {
      CategoryType.PRODUCT -> productOfferId
      CategoryType.ANNOUNCEMENT -> announcementId
      else -> null
    }
    isOwner = Jason.getBoolean(resultJsonObject, SecretKeyProvider.API.Fields.is_owner(), false)
    // A missing field, or a null from getInt, becomes -1 before widening to Long.
    saleOrderId = (Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.sale_order_id(), -1) ?: -1).toLong()
    status = SaleOrderStatus.fromPushMessage(resultJsonObject)
    Log.d(TAG, "status -> $status")
    // With no type, a generic sale order status string stands in for the item name.
    itemName = when (type) {
      CategoryType.PRODUCT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.product_offer_name())
      CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.announcement_title())
      else -> context.getString(R.string.sale_order_status)
    }
    userAvatar = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.user_avatar())
    itemImage = when (type) {
      CategoryType.PRODUCT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.product_image())
      CategoryType.ANNOUNCEMENT -> Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.announcement_image())
      else -> null
    }
    // Destination intent
    destinationIntent = when (type) {
      CategoryType.PRODUCT -> Intent(context, if (isOwner) ProductOfferDetailsOwnerActivity::class.java else ProductOfferDetailsActivity::class.java)
      CategoryType.ANNOUNCEMENT -> Intent(context, if (isOwner) AnnouncementDetailsOwnerActivity::class.java else AnnouncementDetailsActivity::class.java)
      else -> null
    }
    // Skipped when type is null, since destinationIntent is then null.
    destinationIntent?.putExtra(Extras.ID, itemId)
    // Notification ID
    notificationId = itemId?.toInt()
    // The notification id is the item id truncated to Int, so messages about the same item share
    // one id, and it is null when type is null.
    contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
  }

  override fun toString(): String {
    return "saleOrderId = $saleOrderId\n" +
      "title = $title\n" +
      "body = $body\n" +
      "itemName = $itemName\n" +
      "isOwner = $isOwner\n" +
      "owner_id = $ownerId\n" +
      "user_avatar = $userAvatar\n" +
      "itemImage = $itemImage\n" +
      "status = $status\n"
  }

}
