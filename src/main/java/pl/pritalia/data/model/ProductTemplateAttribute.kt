/*
 * Models one attribute of a product template together with its selectable values and two pieces of
 * UI state: whether its list is opened, and which values are selected. The JSON constructor reads
 * the attribute fields and then builds one ProductTemplateAttributeValue per entry of the values
 * array. Each value receives the attribute's name, ids and category. Last, the constructor derives
 * viewId from toString. Selection is stored on the values, and selectedValues and hasSelection
 * read it back.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.jason.Jason

import java.io.Serializable

import kotlin.math.abs

import org.json.JSONException
import org.json.JSONObject

import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.util.SecretKeyProvider

class ProductTemplateAttribute : Serializable {

    var id: Long? = null
    var productTemplateId: Long? = null
    var categoryId: Long? = null
    var name: String? = null
    var type: ProductTemplateAttributeType = ProductTemplateAttributeType.CHECKBOX
    var values: List<ProductTemplateAttributeValue> = emptyList()
    /** The values the user picked; they are what an offer sends for this attribute. */
    val selectedValues: List<ProductTemplateAttributeValue>
        get() = values.filter { it.selected }
    /**
     * This UI flag is flipped by toggleOpened and appears in toString. viewId is computed only
     * once, in the constructors, so later toggles leave viewId unchanged.
     */
    var opened: Boolean = false
    var viewId: Int = -1

    fun toggleOpened() {
        opened = !opened
    }

    fun hasSelection(): Boolean = values.any { it.selected }

    constructor(id: Long, productTemplateId: Long, categoryId: Long, name: String?, type: ProductTemplateAttributeType, values: List<ProductTemplateAttributeValue>) {
        this.id = id
        this.productTemplateId = productTemplateId
        this.categoryId = categoryId
        this.type = type
        this.name = name
        this.values = values
        viewId = abs(toString().hashCode())
    }

    @Throws(JSONException::class)
    constructor(productTemplateId: Long, categoryId: Long, data: JSONObject?, forceCheckboxType: Boolean) {
        data?.let {
            // Unlike in the other models, id has no -1 fallback here and may stay null; the values
            // built below receive id ?: -1 instead.
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong()
            this.productTemplateId = productTemplateId
            this.categoryId = categoryId
            name = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)
            // When forceCheckboxType is set, the JSON type field is ignored. Otherwise its text
            // goes to getFromName, with CHECKBOX's name passed as the default.
            type = if (forceCheckboxType) {
                ProductTemplateAttributeType.CHECKBOX
            } else {
                ProductTemplateAttributeType.getFromName(Jason.getString(data, SecretKeyProvider.API.Fields.type(), ProductTemplateAttributeType.CHECKBOX.name))
            }
        }

        data?.let {
            val valuesJsonArray = data.getJSONArray(SecretKeyProvider.API.Fields.values())

            valuesJsonArray?.let {
                val values = ArrayList<ProductTemplateAttributeValue>()
                for (i in 0 until valuesJsonArray.length()) {
                    val valueJsonObject = valuesJsonArray.getJSONObject(i)

                    valueJsonObject?.let {
                        val value = ProductTemplateAttributeValue(name, productTemplateId, id ?: -1, categoryId, valueJsonObject)
                        values.add(value)
                    }
                }

                this.values = values
            }
        }

        // This is computed after values is filled, so the hash covers the attribute fields, opened
        // as false and the text of every value. Two attributes with identical text share a viewId.
        viewId = abs(toString().hashCode())

        Log.d("attrValInfoTAG", "[ProductTemplateAttribute][productCreateTAG] id -> $id / name -> $name / " +
                "productTemplateId -> $productTemplateId / categoryId -> $categoryId / type -> ${type.name}")
    }

    override fun toString(): String = """
           id = $id
           categoryId = $categoryId
           type = $type
           name = $name
           values = $values
           opened = $opened
        """.trimIndent()
}
