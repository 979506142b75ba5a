/*
 * Models a price proposal made on a product offer within a conversation, filled either from
 * explicit values or from one of two JSON layouts. The single-argument constructor reads a flat
 * object in which offer, owner and conversation ids sit at the top level. The two-argument one
 * takes the conversation id from the caller and reads the offer and the owner from nested objects.
 * Both switch the avatar link to https, map the status string through PriceProposalStatus.get and
 * parse the timestamps to epoch milliseconds. pricePLN and getUpdateTimestampText derive display
 * values from the stored price and update time.
 */
package pl.pritalia.data.model

import android.text.format.DateUtils
import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable
import java.util.Date
import java.util.Locale

class PriceProposal: Serializable {
    /**
     * Ids use -1 for a missing value, while price and the millis fields use null.
     */
    var id: Long = -1

    var productOfferId: Long = -1
    var productOfferName: String? = null
    var owner: Long = -1

    var avatar: String? = null

    var userName: String? = null

    /**
     * Raw integer amount, which pricePLN converts through PLNConverter.groszToPLN.
     */
    var price: Int? = null

    var createdAt: String? = null

    var updatedAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAtMillis: Long? = null

    constructor(id: Long, conversationId: Long, productOfferId: Long, productOfferName: String?, owner: Long, avatar: String?, username: String?, price: Int?, createdAt: String?, updatedAt: String?, createdAtMillis: Long?, updatedAtMillis: Long?, status: PriceProposalStatus) {
        this.id = id
        this.conversationId = conversationId
        this.productOfferId = productOfferId
        this.productOfferName = productOfferName
        this.owner = owner
        this.avatar = avatar
        this.userName = username
        this.price = price
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.createdAtMillis = createdAtMillis
        this.updatedAtMillis = updatedAtMillis
        this.status = status
    }

    /**
     * This is declared after the first constructor, yet its initializer runs before every
     * constructor body, so the value a constructor assigns is the one kept.
     */
    var conversationId: Long? = null

    var status: PriceProposalStatus = PriceProposalStatus.CREATED

    constructor(jsonPriceProposal : JSONObject?) {

        id = Jason.getInt(jsonPriceProposal, SecretKeyProvider.API.Fields.price_proposal_id(), -1)?.toLong() ?: -1
        productOfferId = Jason.getInt(jsonPriceProposal, SecretKeyProvider.API.Fields.product_offer_id(), -1)?.toLong() ?: -1
        productOfferName = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.product_offer_name())
        // In this flat layout a missing conversation id becomes -1, not null.
        conversationId = Jason.getInt(jsonPriceProposal, SecretKeyProvider.API.Fields.message_thread_id(), -1)?.toLong() ?: -1

        avatar = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.user_avatar())?.replace("http://", "https://")
        userName = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.username())
        owner = Jason.getInt(jsonPriceProposal, SecretKeyProvider.API.Fields.user_id(), -1)?.toLong() ?: -1

        status = PriceProposalStatus.get(Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.status()))

        // optInt gives 0 when the key is absent or not numeric, so price is null only when the
        // JSON object itself is null.
        price = jsonPriceProposal?.optInt(SecretKeyProvider.API.Fields.price())

        createdAt = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.createdAt())
        updatedAt = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.updatedAt())
        // The string is parsed only when present, otherwise the result is null.
        createdAtMillis = if(!Base.isNull(createdAt)) DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
        updatedAtMillis = if(!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
    }

    /**
     * If the nested offer or owner object is absent, its fields keep their defaults of -1 or null.
     */
    constructor(conversationId: Long?, jsonPriceProposal : JSONObject?) {
        this.conversationId = conversationId
        id = Jason.getInt(jsonPriceProposal, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1

        val jsonProductOffer = Jason.getJSONObject(jsonPriceProposal, SecretKeyProvider.API.Fields.productOffer())
        jsonProductOffer?.let {
            productOfferId = Jason.getInt(jsonProductOffer, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            productOfferName = Jason.getString(jsonProductOffer, SecretKeyProvider.API.Fields.name())
        }
        val jsonOwner = Jason.getJSONObject(jsonPriceProposal, SecretKeyProvider.API.Fields.owner())
        jsonOwner?.let {
            owner = Jason.getInt(jsonOwner, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            avatar = Jason.getString(jsonOwner, SecretKeyProvider.API.Fields.avatar())?.replace("http://", "https://")
            userName = Jason.getString(jsonOwner, SecretKeyProvider.API.Fields.username())
        }
        // Status is read from the top level here, as it is in the flat layout.
        status = PriceProposalStatus.get(Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.status()))

        price = jsonPriceProposal?.optInt(SecretKeyProvider.API.Fields.price())

        createdAt = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.createdAt())
        updatedAt = Jason.getString(jsonPriceProposal, SecretKeyProvider.API.Fields.updatedAt())
        createdAtMillis = if(!Base.isNull(createdAt)) DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
        updatedAtMillis = if(!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
    }

    val pricePLN: Float?
    get() {
        return PLNConverter.groszToPLN(price)
    }

    /**
     * Formats updatedAtMillis as a relative time at minute resolution with abbreviations. A null
     * update time counts as 0, the epoch, so it reads as long past. All dots and the word "temu"
     * are then removed and the ends trimmed, so a result such as "5 min. temu" becomes "5 min".
     */
    fun getUpdateTimestampText(): String {
        return DateUtils.getRelativeTimeSpanString(
            Date(updatedAtMillis ?: 0).time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL
        ).toString()
            .replace(".", "")
            .replace("temu", "")
            .trim()
    }

    /**
     * Lists one field per line and gives status by its enum name.
     */
    override fun toString(): String {
        var result: String = ""
        result += "id = $id\n"
        result += "conversationId = $conversationId\n"
        result += "productOfferId = $productOfferId\n"
        result += "productOfferName = $productOfferName\n"
        result += "owner = $owner\n"
        result += "avatar = $avatar\n"
        result += "username = $userName\n"
        result += "price = $price\n"
        result += "createdAt = $createdAt\n"
        result += "updatedAt = $updatedAt\n"
        result += "createdAtMillis = $createdAtMillis\n"
        result += "updatedAtMillis = $updatedAtMillis\n"
        result += "status = ${status.name}\n"

        return result
    }
}
