/*
 * Holds the type, title and text of one static page, built either from plain values or from a JSON
 * object; both paths fall back to ABOUT_US as the type.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable

class StaticPage : Serializable {

    var type: StaticPageType = StaticPageType.ABOUT_US
    var title: String? = null
    var content: String? = null

    constructor(type: StaticPageType?, title: String?, content: String?) {
        this.type = type ?: StaticPageType.ABOUT_US
        this.title = title
        this.content = content
    }

    constructor(type: StaticPageType, data: JSONObject?) :
            this(StaticPageType.ABOUT_US, null, null) {
        // With null data the page keeps ABOUT_US and a null title and content, whatever type was
        // passed in.
        if (data != null) {
            this.type = type
            title = Jason.getString(data, SecretKeyProvider.API.Fields.title(), null)
            content = Jason.getString(data, SecretKeyProvider.API.Fields.content(), null)
        }
    }

    override fun toString(): String {
        return "type = ${type}" +
                "\ntitle = $title" +
                "\ncontent = $content"
    }
}
