/*
 * Models a product template for one category: its id, its name and the list of attributes the user
 * fills in. The JSON constructor reads the template fields first. It then builds one
 * ProductTemplateAttribute per element of the attributes array, handing each the template id, the
 * category id and the forceCheckboxType flag. In this way the whole tree of attributes and values
 * below a template comes from one JSON object.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.flog.Flog
import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider

class ProductTemplate : Serializable {

    var id: Long = -1
    var categoryId: Long = -1
    var name: String? = null
    var attributes: MutableList<ProductTemplateAttribute> = mutableListOf()

    constructor(id: Long, categoryId: Long, name: String?, attributes: MutableList<ProductTemplateAttribute>?) {
        this.id = id
        this.categoryId = categoryId
        this.name = name
        this.attributes = attributes ?: mutableListOf()

        Log.d("attrValInfoTAG", "[ProductTemplate] id -> $id / name -> $name / categoryId -> $categoryId")
    }

    /**
     * With null data nothing is read: id and categoryId keep -1, name stays null and attributes
     * stays empty. With non-null data, an absent attributes array makes getJSONArray throw
     * JSONException.
     */
    @Throws(JSONException::class)
    constructor(categoryId: Long, data: JSONObject?, forceCheckboxType: Boolean) {
        data?.let {
            id = Jason.getInt(it, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            this.categoryId = categoryId
            name = Jason.getString(it, SecretKeyProvider.API.Fields.name(), null)
        }

        // This block runs after the one above so that id is already parsed; each attribute stores
        // that id as its productTemplateId.
        data?.let {
            val attributesJsonArray = data.getJSONArray(SecretKeyProvider.API.Fields.attributes())

            attributesJsonArray?.let {
                val attributes: MutableList<ProductTemplateAttribute> = mutableListOf<ProductTemplateAttribute>()
                for (i in 0 until attributesJsonArray.length()) {
                    val attributeJsonObject = attributesJsonArray.getJSONObject(i)

                    attributeJsonObject?.let {
                        Flog.a("ProductTemplateInternal", "[$name] == attributeJsonObject -> $attributeJsonObject")

                        val attr = ProductTemplateAttribute(id, categoryId, attributeJsonObject, forceCheckboxType)
                        attributes.add(attr)
                    }
                }

                // The list is swapped in whole only after every element is parsed.
                this.attributes = attributes
            }
        }

        Log.d("attrValInfoTAG", "[ProductTemplate] id -> $id / name -> $name / categoryId -> $categoryId")
    }

    override fun toString(): String = """
        id = $id
        categoryId = $categoryId
        name = $name
        attributes = $attributes
    """.trimIndent()
}
