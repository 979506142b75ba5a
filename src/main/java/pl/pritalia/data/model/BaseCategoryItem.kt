/*
 * Holds one category as a serializable, mutable record that is either built from explicit values
 * or read from a server JSON object through Jason and Fields keys. The two value constructors
 * differ only in whether the icon is a String path or an Int resource. A call that passes a bare
 * null there is therefore ambiguous and must give the type. The JSON constructor sets icon but
 * never iconRes.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider.API.Fields

open class BaseCategoryItem : Serializable {

    var id: Long? = null
    var parentId: Long? = null
    var iconRes: Int? = null
    var icon: String? = null
    var name: String? = null
    var isActive: Boolean = false
    var selected: Boolean = false
    var showAllEnabled: Boolean = false
    var isMain: Boolean = false

    constructor(
        id: Long?,
        parentId: Long?,
        icon: String?,
        name: String?,
        isActive: Boolean,
        selected: Boolean,
        showAllSection: Boolean,
        isMain: Boolean,
    ) : super() {
        this.id = id
        this.parentId = parentId
        this.icon = icon
        this.name = name
        this.isActive = isActive
        this.selected = selected
        this.showAllEnabled = showAllSection
        this.isMain = isMain
    }

    constructor(
        id: Long?,
        parentId: Long?,
        iconRes: Int?,
        name: String?,
        isActive: Boolean,
        selected: Boolean,
        showAllSection: Boolean,
        isMain: Boolean,
    ) : super() {
        this.id = id
        this.parentId = parentId
        this.iconRes = iconRes
        this.name = name
        this.isActive = isActive
        this.selected = selected
        this.showAllEnabled = showAllSection
        this.isMain = isMain
    }

    constructor(data: JSONObject?) {
        data?.let {
            // id has no -1 fallback and may end up null, while parentId below is forced to -1.
            id = Jason.getInt(it, Fields.id(), -1)?.toLong()
            parentId = Jason.getInt(it, Fields.parentId(), -1)?.toLong() ?: -1L
            name = Jason.getString(it, Fields.name(), null)
            icon = Jason.getString(it, Fields.imagePath(), null)

            // The default passed here is 1, unlike the false defaults used for the boolean keys
            // below.
            isActive = Base.intToBoolean(Jason.getInt(it, Fields.isActive(), 1))
            // selected is never read from JSON; it starts false and changes only through
            // toggleSelected or direct assignment.
            selected = false
            showAllEnabled = Jason.getBoolean(it, Fields.showAllButton(), false)
            isMain = Jason.getBoolean(it, Fields.isMain(), false)
        }
    }

    fun toggleActive() {
        this.isActive = !this.isActive
    }

    fun toggleSelected() {
        this.selected = !this.selected
    }

    /**
     * Leaves out iconRes and isMain and ends with a trailing newline.
     */
    override fun toString(): String {
        return "id = $id" +
                "\nparentId = $parentId" +
                "\nicon = $icon" +
                "\nname = $name" +
                "\nisActive = $isActive" +
                "\nselected = $selected" +
                "\nshowAllEnabled = $showAllEnabled" +
                "\n"
    }

}
