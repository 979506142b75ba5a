/*
 * Models one selectable value of a template attribute. It carries the ids of its template,
 * attribute and category, plus a selected flag that the UI flips through toggleSelected. Both
 * constructors set every field first and only then derive viewId from toString, so the id reflects
 * the finished object. The owning ProductTemplateAttribute filters these values by selected to
 * find what the user picked.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.jason.Jason

import java.io.Serializable

import kotlin.math.abs

import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider

class ProductTemplateAttributeValue : Serializable {

    var id: Long = -1
    var productTemplateName: String? = null
    var productTemplateId: Long = 0
    var productTemplateAttributeId: Long = 0
    var categoryId: Long = 0
    var name: String? = null
    /**
     * The selected flag is not part of toString, so toggling it never affects any viewId.
     */
    var selected: Boolean = false
    var viewId: Int = -1

    fun toggleSelected() {
        selected = !selected
    }

    /**
     * This constructor is used by the attribute JSON parser. With null data, id stays -1 and name
     * stays null, while the parent names and ids are still stored.
     */
    constructor(productTemplateName: String?, productTemplateId: Long, productTemplateAttributeId: Long, categoryId: Long, data: JSONObject?) {
        this.productTemplateName = productTemplateName
        this.productTemplateId = productTemplateId
        this.productTemplateAttributeId = productTemplateAttributeId
        this.categoryId = categoryId

        data?.let {
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            name = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)
        }

        viewId = abs(toString().hashCode())

        Log.d("attrValInfoTAG", "[ProductTemplateAttributeValue] productTemplateName -> $productTemplateName / " +
                "productTemplateId -> $productTemplateId / productTemplateAttributeId -> $productTemplateAttributeId / categoryId -> $categoryId")
    }

    constructor(id: Long, productTemplateName: String?, productTemplateId: Long, productTemplateAttributeId: Long, categoryId: Long, name: String?) {
        this.id = id
        this.productTemplateName = productTemplateName
        this.productTemplateId = productTemplateId
        this.productTemplateAttributeId = productTemplateAttributeId
        this.categoryId = categoryId
        this.name = name

        viewId = abs(toString().hashCode())

        Log.d("attrValInfoTAG", "[ProductTemplateAttributeValue] productTemplateName -> $productTemplateName / " +
                "productTemplateId -> $productTemplateId / productTemplateAttributeId -> $productTemplateAttributeId / categoryId -> $categoryId")
    }

    /**
     * The trailing newline keeps each value on its own lines when a list of values is printed
     * inside the attribute's toString. selected and viewId are left out, so two values equal in
     * ids, name and parent fields get the same viewId.
     */
    override fun toString(): String = """
            id = $id
            name = $name
            categoryId = $categoryId
            productTemplateName = $productTemplateName
            productTemplateId = $productTemplateId
            productTemplateAttributeId = $productTemplateAttributeId
        """.trimIndent() + "\n"
}
