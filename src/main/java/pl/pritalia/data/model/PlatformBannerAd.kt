/*
 * Holds one banner ad (image link, click target, click count, creation and update times), built
 * either from explicit values or from a JSON object whose keys come from
 * SecretKeyProvider.API.Fields. The JSON path switches the image link to https and turns both
 * timestamp strings into epoch milliseconds through DateUtil. notifyClickAction raises the
 * in-memory counter, and toString lists every field, one per line.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable
import java.util.Locale

class PlatformBannerAd: Serializable {
    var id: Long
    var imageUrl: String?
    var clickUrl: String?
    var clickCount: Int
    /**
     * Raw timestamp text, kept next to its parsed form in createdAtMillis.
     */
    var createdAt: String?
    var createdAtMillis: Long = -1
    var updatedAt: String?
    var updatedAtMillis: Long = -1
    /**
     * Konstruktor z wszystkimi parametrami reklamy
     */
    constructor(id: Long, url: String?, clickUrl: String?, clickCount: Int, createdAt: String?, createdAtMillis: Long, updatedAt: String?, updatedAtMillis: Long) {
        this.id = id
        this.imageUrl = url
        this.clickUrl = clickUrl
        this.clickCount = clickCount
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
    }
    /**
     * Konstruktor
     *
     * @param jsonObject
     */
    constructor(jsonObject: JSONObject?) {
        // Every field gets its empty value first, so a null jsonObject still yields a complete
        // object with id -1, clickCount 0 and millis -1.
        id = -1
        imageUrl = null
        clickUrl = null
        clickCount = 0
        createdAt = null
        createdAtMillis = -1
        updatedAt = null
        updatedAtMillis = -1
        if (jsonObject != null) {
            // The id is read as an Int, widened to Long, and -1 marks a missing value.
            id = Jason.getInt(jsonObject, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            val imagePath = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.imagePath(), null)
            imageUrl = imagePath?.replace("http://", "https://")
            clickUrl = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.clickUrl(), null)
            clickCount = Jason.getInt(jsonObject, SecretKeyProvider.API.Fields.clickCount(), 0)
            createdAt = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.createdAt(), null)
            updatedAt = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)
            // A missing date gives 0 here, while a null jsonObject leaves -1, so the two cases
            // stay distinguishable.
            createdAtMillis = if (!Base.isNull(createdAt)) DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else 0
            updatedAtMillis = if (!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else 0
        }
    }
    /**
     * Counts a click only for banners that have a click target, and the count changes only in this
     * object.
     */
    fun notifyClickAction(): Unit{
        if(Base.isNull(clickUrl)) return

        clickCount = clickCount + 1
    }
    override fun toString(): String {
        var result: String = ""
        result += "id = $id\n"
        result += "imageUrl = $imageUrl\n"
        result += "clickUrl = $clickUrl\n"
        result += "clickCount = $clickCount\n"
        result += "createdAt = $createdAt\n"
        result += "createdAtMillis = $createdAtMillis\n"
        result += "updatedAt = $updatedAt\n"
        result += "updatedAtMillis = $updatedAtMillis\n"

        return result
    }
}
