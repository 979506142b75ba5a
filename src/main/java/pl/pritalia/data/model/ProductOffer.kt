/*
 * Models a single product offer, built either from explicit values or by parsing a JSON object
 * whose keys come from SecretKeyProvider.API.Fields. The JSON constructor reads the scalar fields
 * first. It then reads the nested status, category, owner, buyer and location objects, and finally
 * the arrays of charges, service flags, images and attributes. The owner and buyer ids are
 * compared with the caller's logged-in user id to set isOwner and isBuyer. Prices stay in groszes
 * in the fields, and the PLN getters pass them through PLNConverter on every read.
 * attributesDisplayList regroups the parsed attributes by name for display.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.flog.Flog
import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider

/**
 * Implements java.io.Serializable, so Java serialization of an instance needs every field value to
 * be serializable as well; all state is public mutable vars that callers may change after
 * construction.
 */
class ProductOffer : Serializable {

    // fields
    var id: Long = -1
    /**
     * Stays -1 in the JSON constructor when the product category object is missing, and that value
     * is handed to every ItemImage and ProductOfferAttribute built from the JSON.
     */
    var categoryId: Long = -1
    /**
     * Both constructors leave a non-null list here: the core one swaps a null argument for a new
     * empty list, and the JSON one appends to this default.
     */
    var imagesList: MutableList<ItemImage> = ArrayList()
    var attributesList: MutableList<ProductOfferAttribute> = ArrayList()
    /**
     * Neither constructor fills this list; it stays empty unless a caller assigns it.
     */
    var templateAttributesList: MutableList<ProductTemplateAttribute> = ArrayList()
    /**
     * In the JSON constructor this is the owner object's id, or -1 when the owner object or its id
     * is missing.
     */
    var userId: Long = -1
    /**
     * PUBLISHED is what the JSON constructor keeps when the nested status object is absent.
     */
    var status: ProductOfferStatus = ProductOfferStatus.PUBLISHED
    /**
     * Filled only by the JSON constructor, one UserCharge per array element, in array order.
     */
    var userChargesList: MutableList<UserCharge> = ArrayList()
    var serviceFlagList: MutableList<ItemServiceFlag> = ArrayList()

    var name: String? = null
    var description: String? = null

    /**
     * Price base.
     * Value in groszes.
     */
    var price: Int? = null

    /**
     * Delivery price.
     * Value in groszes.
     */
    var deliveryPrice: Int? = null

    /**
     * Sell price.
     * Value in groszes.
     * Displayed instead of the base price once the offer is sold.
     */
    var sellPrice: Int? = null

    /**
     * Set by the JSON constructor by comparing its loggedInUserId with the parsed owner id; the
     * core constructor takes it directly from its owner flag.
     */
    var isOwner: Boolean = false
    /**
     * The JSON constructor turns a missing thread id into -1 rather than null, so a null here
     * comes only from the core constructor or a caller.
     */
    var conversationId: Long? = null
    var favourite: Boolean = false
    var locationProvince: LocationProvince? = null
    var locationCity: LocationCity? = null
    var createdAt: String? = null
    /**
     * Derived from createdAt only in the JSON constructor and only when Base.isNull reports the
     * string as set; the core constructor takes it as given, with no check against createdAt.
     */
    var createdAtMillis: Long? = null
    var updatedAt: String? = null
    /**
     * Follows the same rule as createdAtMillis, applied to updatedAt.
     */
    var updatedAtMillis: Long? = null
    var isRated: Boolean = false
    var showRateButton: Boolean = false
    /**
     * Defaults to false when the key is missing.
     */
    var personalCollectionPossible: Boolean = false
    var onlyPersonalCollection: Boolean = false
    /**
     * Set only from the JSON owner object; the core constructor gets just an owner flag and leaves
     * this null.
     */
    var owner: User? = null
    var buyer: User? = null
    /**
     * The JSON constructor only ever switches this to true, never back to false, and it stays
     * false when the buyer object or its id is missing.
     */
    var isBuyer: Boolean = false

    /**
     * Core constructor
     * @param id [Long] Product offer id
     * @param categoryId [Long] Category id
     * @param name [String]
     * @param description [String]
     * @param price [Int] In groszes
     * @param deliveryPrice [Int]
     * @param sellPrice [Int]
     * @param attributes [MutableList] of [ProductOfferAttribute]
     * @param owner [Boolean]
     * @param favourite [Boolean]
     * @param conversationId [Long] (Optional)
     * @param locationProvince [LocationProvince] (Optional)
     * @param locationCity [LocationCity] (Optional)
     * @param status [ProductOfferStatus]
     * @param createdAt [String]
     * @param updatedAt [String]
     * @param updatedAtMillis [Long]
     *
     * */
    constructor(id: Long,
                categoryId: Long,
                name: String?,
                description: String?,
                price: Int?,
                deliveryPrice: Int?,
                sellPrice: Int?,
                images: MutableList<ItemImage>?,
                attributes: MutableList<ProductOfferAttribute>?,
                owner: Boolean,
                userId: Long,
                favourite: Boolean,
                conversationId: Long?,
                locationProvince: LocationProvince?,
                locationCity: LocationCity?,
                status: ProductOfferStatus,
                createdAt: String?,
                createdAtMillis: Long?,
                updatedAt: String?,
                updatedAtMillis: Long?) {

        // Sets only the fields it receives. owner, buyer, isBuyer, isRated, showRateButton, both
        // collection flags and the template, charge and service flag lists keep their defaults.
        this.id = id
        this.categoryId = categoryId
        // Null image and attribute arguments become new empty lists so the non-null list fields
        // can be assigned.
        this.imagesList = images ?: ArrayList()
        this.name = name
        this.description = description
        this.price = price
        this.deliveryPrice = deliveryPrice
        this.sellPrice = sellPrice
        this.attributesList = attributes ?: ArrayList()
        this.isOwner = owner
        this.userId = userId
        this.conversationId = conversationId
        this.favourite = favourite
        this.locationProvince = locationProvince
        this.locationCity = locationCity
        this.status = status
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
    }

    /**
     * Generic constructor
     * @param loggedInUserId [Long] Set this to get correct info about 'isBuyer'.
     * @param data [JSONObject]
     *
     * */
    constructor(loggedInUserId: Long, data: JSONObject?) {
        // With null data every field keeps its default: id -1, status PUBLISHED, empty lists. When
        // data is present but a price key is missing or null, that one of price, deliveryPrice
        // and sellPrice stays null after this parse.
        data?.let { jsonObject ->
            // Id --------------------------------------------------------------------------------
            id = Jason.getInt(jsonObject, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1

            // Message thread id -----------------------------------------------------------------
            conversationId = Jason.getInt(
                    jsonObject, SecretKeyProvider.API.Fields.messageThreadId(), -1)?.toLong() ?: -1

            // Name -------------------------------------------------------------------------------
            name = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.name(), null)

            // Description -------------------------------------------------------------------------
            description = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.description(),
                    null)

            //  Price ----------------------------------------------------------------------------
            price = if (jsonObject.isNull(SecretKeyProvider.API.Fields.price())) null
                    else jsonObject.optInt(SecretKeyProvider.API.Fields.price())


            //  Delivery price --------------------------------------------------------------------
            deliveryPrice = if (jsonObject.isNull(SecretKeyProvider.API.Fields.deliveryPrice())) null
                    else jsonObject.optInt(SecretKeyProvider.API.Fields.deliveryPrice())

            //  Sell price ----------------------------------------------------------------------
            sellPrice = if (jsonObject.isNull(SecretKeyProvider.API.Fields.sellPrice())) null
                    else jsonObject.optInt(SecretKeyProvider.API.Fields.sellPrice())

            // Created at -------------------------------------------------------------------------
            createdAt = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.createdAt(), null)

            // Updated at -------------------------------------------------------------------------
            updatedAt = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)

            // Is rated
            isRated = Jason.getBoolean(jsonObject, SecretKeyProvider.API.Fields.isRated(), false)

            // Show Rate Button
            showRateButton = Jason.getBoolean(
                jsonObject, SecretKeyProvider.API.Fields.showRateButton(), false)

            // A missing key leaves personalCollectionPossible false, and the same holds for
            // onlyPersonalCollection below.
            personalCollectionPossible = Jason.getBoolean(
                    jsonObject, SecretKeyProvider.API.Fields.personalCollectionPossible(), false)

            onlyPersonalCollection = Jason.getBoolean(
                    jsonObject, SecretKeyProvider.API.Fields.onlyPersonalCollection(), false)

            // Every JSON parse logs the offer name with both collection flags through Flog under
            // TAG.
            Flog.a(TAG, "[$name] / personalCollectionPossible -> $personalCollectionPossible / " +
                    "onlyPersonalCollection -> $onlyPersonalCollection")

            // Conversion runs only when Base.isNull says the string is set, so otherwise
            // createdAtMillis keeps its null default. The pattern expects a date, a literal T, the
            // time to seconds and then a zone offset, read with the Polish locale.
            if (Base.isNull(createdAt) == false) {
                createdAtMillis =
                    DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            if (Base.isNull(updatedAt) == false) {
                updatedAtMillis =
                    DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            // Favourite -------------------------------------------------------------------------
            favourite = if (jsonObject.has(SecretKeyProvider.API.Fields.favourite())) {
                // The favourite key wins whenever it exists, even if isFavorite is also present.
                // isFavorite is read only as a fallback, and with neither key the offer is not a
                // favourite.
                Jason.getBoolean(jsonObject, SecretKeyProvider.API.Fields.favourite(), false)
            } else if (jsonObject.has(SecretKeyProvider.API.Fields.isFavorite())) {
                Jason.getBoolean(jsonObject, SecretKeyProvider.API.Fields.isFavorite(), false)
            } else false


            // Status ----------------------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.productOfferStatus())?.let {
                // Only the name inside the nested status object is used and is mapped by
                // ProductOfferStatus.get; with no status object the PUBLISHED default stays.
                status = ProductOfferStatus.get(Jason.getString(it, SecretKeyProvider.API.Fields.name(), null))
            }

            // Product category -----------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.productCategory())?.let {
                // Must run before the images and attributes loops below, which pass categoryId and
                // id into each ItemImage and ProductOfferAttribute; reading it later would hand
                // them -1.
                categoryId = Jason.getInt(it, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            }

            // Owner  --------------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.owner() )?.let {
                // The owner id has to be read before isOwner is computed from it on the next line.
                userId = Jason.getInt( it, SecretKeyProvider.API.Fields.id(), -1 )?.toLong() ?: -1
                // Example: loggedInUserId 42 and owner id 42 make isOwner true, while owner id 7
                // makes it false.
                isOwner = ( loggedInUserId == userId )
                // User parses the same owner object on its own, separately from the userId read
                // above.
                owner = User( it )
            }

            // Debug logging of the raw buyer object, done once through Flog and once through
            // android Log.
            Flog.a(TAG, "[$name] / buyerJsonObject -> " +
                    "${Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.buyer())}")

            Log.d(TAG, "[onPersonalCollectionPossibleChecked] buyerJsonObject -> " +
                    "${Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.buyer())}")

            // Buyer  --------------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.buyer())?.let {
                // buyer is set whenever the buyer object exists, even when its id is null.
                val user = User(it)
                buyer = user
                // Example: loggedInUserId 42 and buyer id 42 set isBuyer, while a null buyer id
                // leaves it false whatever the logged-in id is.
                if (user.id != null && loggedInUserId == user.id) isBuyer = true
            }
            Flog.a(TAG, "[$name] / buyer?.id -> ${buyer?.id} / loggedInUserId -> " +
                    "$loggedInUserId / isBuyer -> $isBuyer")

            // City --------------------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.city())?.let {
                // Location objects are parsed only when present, otherwise locationCity and
                // locationProvince stay null, a case getLocationDisplay handles.
                locationCity = LocationCity(it)
            }

            // Province -------------------------------------------------------------------
            Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.province())?.let {
                locationProvince = LocationProvince(it)
            }

            // User charges ----------------------------------------------------------------
            Jason.getJSONArray(data, SecretKeyProvider.API.Fields.userCharges())?.let { ucArray ->
                val arrLength: Int = ucArray.length()
                // Elements are appended in array order to the empty default list.
                for (i in 0 until arrLength) {
                    // For an element that is not a JSON object, org.json's getJSONObject throws
                    // JSONException, and outside the images block nothing in this constructor
                    // catches it.
                    val ucJsonObject = ucArray.getJSONObject(i) ?: continue
                    userChargesList.add(UserCharge(ucJsonObject))
                }
            }

            // Service flags ---------------------------------------------------------------
            Jason.getJSONArray(data, SecretKeyProvider.API.Fields.productOfferServiceFlags() )?.let { sArray ->
                val arrLength: Int = sArray.length()
                // Service flags are read with the same per-element pattern as user charges, in
                // array order.
                for (i in 0 until arrLength) {
                    val sJsonObject = sArray.getJSONObject(i) ?: continue
                    serviceFlagList.add(ItemServiceFlag(sJsonObject))
                }
            }


            // Images ----------------------------------------------------------------------------
            try {
                // The try covers the whole image loop, so any exception, including one from an
                // ItemImage constructor, stops image parsing only. Images added before the failure
                // stay in imagesList and parsing continues with attributes.
                Jason.getJSONArray(data, SecretKeyProvider.API.Fields.images())?.let { imgArray ->
                    val arrLength: Int = imgArray.length()
                    for (i in 0 until arrLength) {
                        val imgJsonObject = imgArray.getJSONObject(i) ?: continue
                        // Each image receives the offer id and categoryId parsed above.
                        imagesList.add(
                                ItemImage(
                                        id,
                                        categoryId,
                                        imgJsonObject))
                    }
                }
            } catch (e: Exception) {
                // Image parsing errors are ignored
            }

            // Attributes ------------------------------------------------------------------
            Jason.getJSONArray(data, SecretKeyProvider.API.Fields.attributes())?.let { attrArray ->
                val arrLength: Int = attrArray.length()
                // Attributes keep array order, which attributesDisplayList uses for the order of
                // its groups.
                for (i in 0 until arrLength) {
                    val attrJsonObject = attrArray.getJSONObject(i) ?: continue
                    // Each attribute gets the already parsed offer id and categoryId, like the
                    // images.
                    attributesList.add(
                            ProductOfferAttribute(
                                    id,
                                    categoryId,
                                    attrJsonObject))
                }
            }
        }
    }

    /**
     * Generic constructor
     * @param data [JSONObject]
     *
     * */
    constructor(data: JSONObject?) : this(-1, data)

    /**
     * Converts on every call, and a null price is passed to PLNConverter.groszToPLN unchanged.
     */
    fun getPricePLN(): Float? {
        return PLNConverter.groszToPLN(price)
    }

    val deliveryPricePLN: Float?
        get() = PLNConverter.groszToPLN(deliveryPrice)

    /**
     * Example: province "A" with city "B" gives "A, B", a null province with city "B" gives ", B",
     * and both null give an empty string.
     */
    fun getLocationDisplay(): String {
        val builder = StringBuilder()
        builder
            .append(locationProvince?.name ?: "")
            .append( if(locationCity != null) ", ${locationCity?.name}" else "" )
        return builder.toString()
    }

    /**
     * Compares status names ignoring case. For SOLD it uses sellPrice alone, so a sold offer with
     * no sell price does not fall back to price.
     */
    val displayPricePLN: Float?
        get() = PLNConverter.groszToPLN(
                if (status.name.equals(ProductOfferStatus.SOLD.name, ignoreCase = true)) sellPrice
                else price)

    /**
     * Computes the same value as deliveryPricePLN.
     */
    val displayDeliveryPricePLN: Float?
        get() = PLNConverter.groszToPLN(deliveryPrice)

    /**
     * Flips only the local flag; nothing here passes the change on.
     */
    fun toggleFavourite() {
        favourite = !favourite
    }

    /**
     * Rebuilt on every read from a copy of attributesList; despite the variable name, nothing is
     * sorted.
     */
    val attributesDisplayList: List<List<ProductOfferAttribute>>
        get() {
            val sortedOfferAttributes = attributesList.toMutableList()
            val groupedOfferAttributes: MutableList<MutableList<ProductOfferAttribute>> = ArrayList()
            // With no attributes a new empty list is returned.
            if (sortedOfferAttributes.isEmpty()) {
                return groupedOfferAttributes
            }
            // Group attributes by name, keeping first-occurrence order
            val importantAttributes: MutableMap<String?, MutableList<ProductOfferAttribute>> = LinkedHashMap()
            for (offerAttr in sortedOfferAttributes) {
                var list = importantAttributes[offerAttr.name]
                if (list == null) {
                    list = ArrayList()
                    importantAttributes[offerAttr.name] = list
                }
                list.add(offerAttr)
            }
            groupedOfferAttributes.addAll(importantAttributes.values)
            return groupedOfferAttributes
        }

    /**
     * Prints every field except status, templateAttributesList, userChargesList, serviceFlagList,
     * showRateButton and the two collection flags; lists and nested objects print through their
     * own toString.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("id = $id" +
            "\ncategoryId = $categoryId" +
            "\nname = $name" +
            "\nimages = $imagesList" +
            "\nattributes = $attributesList" +
            "\nprice = $price" +
            "\nisOwner = $isOwner" +
            "\nisBuyer = $isBuyer" +
            "\ndescription = $description" +
            "\nuserId = $userId" +
            "\nowner = $owner" +
            "\nbuyer = $buyer" +
            "\nconversationId = $conversationId" +
            "\nfavourite = $favourite" +
            "\nisRated = $isRated" +
            "\ndeliveryPrice = $deliveryPrice" +
            "\nsellPrice = $sellPrice" +
            "\ncreatedAtMillis = $createdAtMillis" +
            "\ncreatedAt = $createdAt" +
            "\nupdatedAtMillis = $updatedAtMillis" +
            "\nupdatedAt = $updatedAt" +
            "\nlocationProvince = $locationProvince" +
            "\nlocationCity = $locationCity")
        return builder.toString()
    }

    companion object {
        /**
         * Shared tag for the Flog and Log calls in the JSON constructor.
         */
        private val TAG: String = "ProductOfferInternalTAG"
    }
}
