/*
 * Describes one image attached to an item and category, built from JSON or from values. It
 * classifies its url as remote or local by inspecting the string.
 */
package pl.pritalia.data.model

import android.webkit.URLUtil
import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider.API

/**
 * Model of an item's image
 */
open class ItemImage : Serializable {
    /**
     * Image id
     */
    var id : Long = -1
    /**
     * Assigned item id
     */
    var itemId : Long = -1
    /**
     * Assigned category id
     */
    var categoryId : Long = -1
    /**
     * Path or URL address of an image
     */
    var url : String? = null

    /**
     * All ids are reset to -1 first, so with null data the given itemId and categoryId are
     * discarded and url stays null.
     */
    constructor(itemId : Long, categoryId : Long, data : JSONObject?) {
        id = -1
        this.itemId = -1
        this.categoryId = -1
        if (data != null) {
            // Falls back to -1 when Jason.getInt returns null.
            id = Jason.getInt(data, API.Fields.id(), -1)?.toLong() ?: -1
            this.itemId = itemId
            this.categoryId = categoryId
            url = Jason.getString(data, API.Fields.imagePath(), null)?.replace("http://", "https://")
        }
    }

    constructor(id: Long, itemId : Long, categoryId : Long, url: String?) {
        this.id = id
        this.itemId = itemId
        this.categoryId = categoryId
        this.url = url
    }

    val isRemote: Boolean
        get() = if (!Base.isNull(this.url) && (this.url?.contains("https://") == true || this.url?.contains("http://") == true || URLUtil.isValidUrl(url))) true else false

    /**
     * Exact complement of isRemote, so a null url counts as local.
     */
    val isLocal: Boolean
        get() = !isRemote

    override fun toString(): String {
        val newLine = "\n"
        val sb = StringBuilder()

        sb.append("id = " + id)
        sb.append(newLine)
        sb.append("itemId = " + itemId)
        sb.append(newLine)
        sb.append("categoryId = " + categoryId)
        sb.append(newLine)
        sb.append("url = " + url)

        return sb.toString()
    }
}
