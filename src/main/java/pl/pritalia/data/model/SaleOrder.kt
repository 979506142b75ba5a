/*
 * Models a sale order that is built either from a JSON object or from explicit values, and can be
 * serialized through java.io.Serializable. The JSON constructor reads the scalar fields and the
 * user. It turns four nested arrays into SaleTransaction, UserCharge, ProductOffer and
 * AnnouncementItem objects, keeping array order. Last, it converts the two timestamp strings to
 * epoch millis through DateUtil. The computed properties look only at the first product offer or
 * the first user charge, so the order of those arrays decides what they return. The explicit-value
 * constructor fills only some fields and leaves the rest at their defaults.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider

class SaleOrder : Serializable {

    /**
     * Stays -1 when built from JSON that yields no id.
     */
    var id: Long = -1

    var itemId: Long = -1

    val userCharges: MutableList<UserCharge> = ArrayList()

    val transactions: MutableList<SaleTransaction> = ArrayList()

    val productOffers: MutableList<ProductOffer> = ArrayList()

    val announcements: MutableList<AnnouncementItem> = ArrayList()

    /**
     * Defaults to 0, but the JSON constructor stores -1 when Jason.getInt yields null.
     */
    var total: Int = 0

    var user: User? = null

    var status: SaleOrderStatus? = null

    var paymentTitle: String? = null

    var paymentValue: Int = 0

    var createdAt: String? = null

    var updatedAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAtMillis: Long? = null

    /**
     * Null when the order has no product offers; otherwise it is the offer parsed from index 0 of
     * the array.
     */
    val displayProductOffer: ProductOffer?
        get() = productOffers.firstOrNull()

    /**
     * Reads only the first user charge, or gives null when there are none; with charges parsed
     * from a two-element array, the element at index 0 decides the result.
     */
    val provision: Int?
        get() {
            val userCharge = userCharges.firstOrNull()
            return userCharge?.value
        }

    val provisionPLN: Float?
        get() {
            val userCharge = userCharges.firstOrNull()
            return userCharge?.valuePLN
        }

    /**
     * Passes paymentValue straight to the converter, including the -1 that the JSON constructor
     * stores when the payment value lookup yields null.
     */
    val paymentValuePLN: Float?
        get() = PLNConverter.groszToPLN(paymentValue)

    /**
     * itemId is stored as given and is never read from the JSON.
     */
    @Throws(JSONException::class)
    constructor(itemId: Long, resultJsonObject: JSONObject?) {
        id = -1
        this.itemId = itemId
        val resultId = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.id(), -1)
        // An id of 42 becomes 42L, and a null from the lookup leaves -1.
        id = resultId?.toLong() ?: -1

        val resulTotal = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.total(), -1)
        total = resulTotal?.toInt() ?: -1

        val userJSONObject = Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.user())
        // user stays null when the JSON has no user object.
        if (userJSONObject != null) {
            user = User(userJSONObject)
        }

        val transactionsJSONArray = Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.transactions())
        transactionsJSONArray?.also { safeTransactionsJSONArray ->
            for (i in 0 until safeTransactionsJSONArray.length()) {
                // org.json's getJSONObject throws JSONException for an element that is not an
                // object, which aborts the whole constructor.
                val jsonObject = safeTransactionsJSONArray.getJSONObject(i)
                jsonObject?.also {
                    transactions.add(SaleTransaction(it))
                }
            }
        }

        // Charges keep their array order, which provision and provisionPLN rely on.
        val userChargesJSONArray = Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.userCharges())
        userChargesJSONArray?.also { safeUserChargesJSONArray ->
            for (i in 0 until safeUserChargesJSONArray.length()) {
                val jsonObject = safeUserChargesJSONArray.getJSONObject(i)
                jsonObject?.also {
                    userCharges.add(UserCharge(it))
                }
            }
        }

        val productOffersJSONArray = Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.productOffers())
        productOffersJSONArray?.also { safeProductOffersJSONArray ->
            for (i in 0 until safeProductOffersJSONArray.length()) {
                val jsonObject = safeProductOffersJSONArray.getJSONObject(i)
                jsonObject?.also {
                    productOffers.add(ProductOffer(it))
                }
            }
        }

        val announcementsJSONArray = Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.announcements())
        announcementsJSONArray?.also { safeAnnouncementsJSONArray ->
            for (i in 0 until safeAnnouncementsJSONArray.length()) {
                val jsonObject = safeAnnouncementsJSONArray.getJSONObject(i)
                jsonObject?.also {
                    announcements.add(AnnouncementItem(it))
                }
            }
        }

        val statusJSONObject = Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.status())
        status = SaleOrderStatus
            .fromJson(statusJSONObject)

        paymentTitle = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.paymentTitle(), null)

        val resultPaymentValue = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.paymentValue(), -1)
        paymentValue = resultPaymentValue?.toInt() ?: -1

        createdAt = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.createdAt(), null)

        updatedAt = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)

        // Millis are parsed only when Base.isNull reports the string as present, and otherwise
        // stay null; both timestamps use the same pattern and the Polish locale.
        createdAtMillis = if (!Base.isNull(createdAt)) DateUtil.dateStringToMillis(
            createdAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ) else null

        updatedAtMillis = if (!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(
            updatedAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ) else null
    }

    /**
     * Used when no item id is known, so itemId becomes -1.
     */
    @Throws(JSONException::class)
    constructor(resultJsonObject: JSONObject?) : this(-1, resultJsonObject)

    /**
     * productOffers, announcements and all timestamp fields stay empty or null here; the given
     * elements are added to this order's own ArrayLists, so the caller's lists are not the ones
     * held.
     */
    constructor(
        id: Long,
        itemId: Long,
        userCharges: List<UserCharge>,
        transactions: List<SaleTransaction>,
        user: User,
        total: Int,
        status: SaleOrderStatus?,
        paymentTitle: String?,
        paymentValue: Int) {

        this.id = id
        this.itemId = itemId
        this.userCharges.addAll(userCharges)
        this.transactions.addAll(transactions)
        this.total = total
        this.user = user
        this.status = status
        this.paymentTitle = paymentTitle
        this.paymentValue = paymentValue
    }

    /**
     * Lists appear only as sizes, and announcements are not included.
     */
    override fun toString(): String {
        return "id = $id\n" +
                "total = $total\n" +
                "itemId = $itemId\n" +
                "paymentTitle = $paymentTitle\n" +
                "paymentValue = $paymentValue\n" +
                "userCharges.size = ${userCharges.size}\n" +
                "transactions.size = ${transactions.size}\n" +
                "productOffers.size = ${productOffers.size}\n" +
                "user = $user\n" +
                "createdAt = $createdAt\n" +
                "updatedAt = $updatedAt\n" +
                "createdAtMillis = $createdAtMillis\n" +
                "updatedAtMillis = $updatedAtMillis\n" +
                "status = $status\n"
    }
}
