/*
 * Builds a notification for a transaction rating reminder, which always concerns a product offer.
 * The inherited product offer id becomes the item id, the extra for the product details screen
 * and, truncated to Int, the notification id; the payload also supplies the product image and a
 * username.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent

import com.norvilin.library.jason.Jason

import org.json.JSONObject

import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.SecretKeyProvider

class TransactionRateReminderPushMessage(context: Context, fallbackTitle: String?, fallbackBody: String?, resultJsonObject: JSONObject?) : BasePushMessage(context, fallbackTitle, fallbackBody, resultJsonObject) {

  var itemId: Long?
  var itemImage: String?
  var username: String?

  init {
    // Type
    type = CategoryType.PRODUCT
    itemId = productOfferId
    // Image
    itemImage = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.product_image())
    // Username
    username = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.username())
    // Destination intent
    destinationIntent = Intent(context, ProductOfferDetailsActivity::class.java)
    destinationIntent?.putExtra(Extras.ID, itemId)
    // Notification ID
    notificationId = itemId?.toInt()
    // Must follow the intent and notification id, which the content intent is built from.
    contentIntent = getPreparedContentIntent(destinationIntent, notificationId)
  }

  override fun toString(): String {
    return "title = $title\n" +
      "body = $body\n" +
      "itemImage = $itemImage\n" +
      "itemId = $itemId\n"
  }

}
