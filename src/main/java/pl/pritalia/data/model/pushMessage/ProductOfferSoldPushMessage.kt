/*
 * Builds notification data for a sold product offer. The type is fixed to product, and the item id
 * comes from the inherited product offer id. The image and username are read from the payload. The
 * intent opens the owner's product offer details for that id, which also serves as the
 * notification id and feeds the prepared content intent.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.content.Intent

import com.norvilin.library.jason.Jason

import org.json.JSONObject

import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.SecretKeyProvider.API.Fields

class ProductOfferSoldPushMessage(
        context: Context, fallbackTitle: String?, fallbackBody: String?, resultJsonObject: JSONObject?
) : BasePushMessage(
        context, fallbackTitle, fallbackBody, resultJsonObject
) {

    var itemId: Long? = null
    var itemImage: String? = null
    var username: String? = null

    // ------------------------------------------------------------------------

    init {

        type = CategoryType.PRODUCT
        // Here no check for a negative value is made, unlike the price proposal message; whatever
        // the base class holds is used as is.
        itemId = productOfferId
        itemImage = Jason.getString(resultJsonObject, Fields.product_image())
        username = Jason.getString(resultJsonObject, Fields.username())
        destinationIntent = Intent(context, ProductOfferDetailsOwnerActivity::class.java).apply {
            putExtra(Extras.ID, itemId)
        }
        // A null productOfferId leaves both the intent extra and notificationId null.
        notificationId = itemId?.toInt()
        contentIntent = getPreparedContentIntent(destinationIntent, notificationId)

    }

    // ------------------------------------------------------------------------

    override fun toString(): String {
        return "title = $title\n" +
                "body = $body\n" +
                "itemImage = $itemImage\n" +
                "itemId = $itemId\n"
    }


    // ------------------------------------------------------------------------

}
