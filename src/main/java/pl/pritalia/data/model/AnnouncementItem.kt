/*
 * Builds a serializable announcement record either from explicit values or from a server JSON
 * object, reading every JSON value through the Jason helpers with Fields keys. The JSON
 * constructor reads scalar fields first, then the category and owner ids, and only after that the
 * nested images, charges, sale orders, location and service flags, because images and sale orders
 * are built with the id and categoryId already read. Numeric ids that come back null fall back to
 * -1.
 */
package pl.pritalia.data.model

import android.util.Log
import com.norvilin.library.jason.Jason
import java.io.Serializable
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider.API.Fields

class AnnouncementItem : Serializable {

    var id: Long = -1L
    var categoryId: Long = -1L
    var title: String? = null
    var content: String? = null

    var images: MutableList<ItemImage> = mutableListOf()

    var isOwner: Boolean = false
    /**
     * Stays null only when set through the first constructor or when data is null, because the
     * JSON path always writes a number here.
     */
    var conversationId: Long? = null
    var userId: Long = -1L
    var favourite: Boolean = false
    var locationProvince: LocationProvince? = null
    var locationCity: LocationCity? = null
    var createdAt: String? = null
    /**
     * Left null when Base.isNull reports the matching date string as null, since parsing is
     * skipped then; updatedAtMillis follows the same rule.
     */
    var createdAtMillis: Long? = null
    var updatedAt: String? = null
    var updatedAtMillis: Long? = null
    var isPublished: Boolean = false
    var owner: User? = null

    var saleOrder: SaleOrder? = null
    var saleOrders: MutableList<SaleOrder> = mutableListOf()
    var userCharges: MutableList<UserCharge>  = mutableListOf()
    var serviceFlagList: MutableList<ItemServiceFlag> = mutableListOf()

    /**
     * Takes values that are already parsed; a null images list becomes a fresh empty list, and
     * isPublished, owner, the sale orders, charges and service flags keep their defaults.
     */
    constructor(
        id: Long,
        categoryId: Long,
        title: String?,
        content: String?,
        images: MutableList<ItemImage>?,
        owner: Boolean,
        userId: Long,
        favourite: Boolean,
        conversationId: Long?,
        locationProvince: LocationProvince?,
        locationCity: LocationCity?,
        createdAt: String?,
        createdAtMillis: Long?,
        updatedAt: String?,
        updatedAtMillis: Long?,
    ) : super() {
        this.id = id
        this.categoryId = categoryId
        this.images = images ?: mutableListOf()
        this.title = title
        this.content = content
        this.isOwner = owner
        this.userId = userId
        this.favourite = favourite
        this.conversationId = conversationId
        this.locationProvince = locationProvince
        this.locationCity = locationCity
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
    }

    /**
     * Reads data in a fixed order; with null data every field keeps its default.
     */
    @Throws(JSONException::class)
    constructor(loggedInUserId: Long, data: JSONObject?) {
        data?.let {

            id = Jason.getInt(it, Fields.id(), -1)?.toLong() ?: -1L
            // Both the -1 default and the ?: -1L fallback give a number, so conversationId is
            // never null after this line, whatever Jason returns.
            conversationId = Jason.getInt(it, Fields.messageThreadId(), -1)?.toLong() ?: -1L
            title = Jason.getString(it, Fields.title(), null)
            content = Jason.getString(it, Fields.content(), null)
            createdAt = Jason.getString(it, Fields.createdAt(), null)
            updatedAt = Jason.getString(it, Fields.updatedAt(), null)

            if(!Base.isNull(createdAt)) {
                createdAtMillis = DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            if(!Base.isNull(updatedAt)) {
                updatedAtMillis = DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            isPublished = Jason.getBoolean(it, Fields.isPublished(), false)

            // The favourite flag may come under either of two keys
            favourite = if (it.has(Fields.favourite())) {
                // When both keys exist, the favourite key wins and isFavorite is never read; when
                // neither exists, the flag is false.
                Jason.getBoolean(it, Fields.favourite(), false)
            } else if (it.has(Fields.isFavorite())) {
                Jason.getBoolean(it, Fields.isFavorite(), false)
            } else false

            Log.d("SingleProductOffer", "$title / favourite -> $favourite")

            // The category id must be set before the images loop below, since each ItemImage
            // receives categoryId; without a category object it stays -1.
            val category = Jason.getJSONObject(it, Fields.announcementCategory())
            category?.let { jsonObject ->
                categoryId = Jason.getInt(jsonObject, Fields.id(), -1)?.toLong() ?: -1L
            }

            val owner = Jason.getJSONObject(it, Fields.owner())
            owner?.let { jsonObject ->
                userId = Jason.getInt(jsonObject, Fields.id(), -1)?.toLong() ?: -1L
                // isOwner is set only inside this block, so without an owner object it stays
                // false; otherwise it is true exactly when the owner id equals loggedInUserId.
                isOwner = loggedInUserId == userId
                this.owner = User(jsonObject)
            }

            // Any exception while reading images is swallowed: images added before the failure are
            // kept and parsing goes on with the charges.
            try {
                val productImages = Jason.getJSONArray(it, Fields.images())
                productImages?.let {
                    for (i in 0 until it.length()) {
                        val image = it.getJSONObject(i)
                        image?.let {
                            images.add(ItemImage(id, categoryId, it))
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // Unlike images, the charges, sale orders and service flags are not wrapped, so an
            // array element that is not an object stops construction with JSONException.
            val charges = Jason.getJSONArray(it, Fields.userCharges())
            charges?.let {
                for (i in 0 until it.length()) {
                    val charge = it.getJSONObject(i)
                    charge?.let {
                        userCharges.add(UserCharge(it))
                    }
                }
            }

            // The single saleOrder and each entry of saleOrders are built with this announcement's
            // id, so id must already be read at this point.
            val tempSaleOrder = Jason.getJSONObject(it, Fields.saleOrder())
            tempSaleOrder?.let {
                saleOrder = SaleOrder(id, it)
            }

            val saleOrderList = Jason.getJSONArray(it, Fields.saleOrders())
            saleOrderList?.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.getJSONObject(i)
                    jsonObject?.let {
                        saleOrders.add(SaleOrder(id, jsonObject ))
                    }
                }
            }

            val city = Jason.getJSONObject(it, Fields.city())
            city?.let {
                locationCity = LocationCity(it)
            }

            val province = Jason.getJSONObject(it, Fields.province())
            province?.let {
                locationProvince = LocationProvince(it)
            }

            val serviceFlagJson = Jason.getJSONArray(it, Fields.announcementServiceFlags())
            serviceFlagJson?.let {
                for (i in 0 until serviceFlagJson.length()) {
                    val itemServiceFlag = it.getJSONObject(i)
                    itemServiceFlag?.let {
                        serviceFlagList.add(ItemServiceFlag(it))
                    }
                }
            }
        }
    }

    /**
     * Passes -1 as loggedInUserId, so isOwner is true only if the owner's parsed id is also -1.
     */
    @Throws(JSONException::class)
    constructor(data: JSONObject?) : this(-1, data)

    /**
     * Joins the province and city names: province A and city B give "A, B", a null province with
     * city B gives ", B", and neither gives an empty string.
     */
    fun getLocationDisplay(): String {
        return StringBuilder()
            .append(locationProvince?.name ?: "")
            .append(if (locationCity != null) ", ${locationCity?.name}" else "")
            .toString()
    }

    fun toggleFavourite() {
        this.favourite = !this.favourite
    }

    /**
     * Lists only some of the fields, labelling title as name and isOwner as owner; the dates,
     * owner, sale orders, charges and service flags are left out.
     */
    override fun toString(): String {
        return "id = $id" +
                "\ncategoryId = $categoryId" +
                "\nname = $title" +
                "\ncontent = $content" +
                "\nimages = $images" +
                "\nowner = $isOwner" +
                "\nconversationId = $conversationId" +
                "\nuserId = $userId" +
                "\nfavourite = $favourite" +
                "\nisPublished = $isPublished" +
                "\nlocationCity = $locationCity" +
                "\nlocationProvince = $locationProvince"
    }

}
