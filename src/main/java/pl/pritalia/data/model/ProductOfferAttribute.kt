/*
 * Holds one attribute chosen on a product offer: the attribute id and name, plus the picked value
 * id and value text, tagged with the offer and category they belong to. It is built either from
 * known fields or from a server JSON object whose keys come from SecretKeyProvider.API.Fields, and
 * it is Serializable so it can be passed around whole.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider

class ProductOfferAttribute : Serializable {

    var id: Long? = null
    var valueId: Long? = null
    var categoryId: Long? = null
    var productOfferId: Long? = null
    var value: String? = null
    var name: String? = null

    constructor(id: Long, valueId: Long, categoryId: Long, productOfferId: Long, name: String?, value: String?) {
        this.id = id
        this.valueId = valueId
        this.categoryId = categoryId
        this.productOfferId = productOfferId
        this.value = value
        this.name = name
    }

    /**
     * The offer and category ids are taken from the arguments even when data is null; in that case
     * id, valueId, name and value all stay null.
     */
    constructor(productOfferId: Long, categoryId: Long, data: JSONObject?) {
        this.productOfferId = productOfferId
        this.categoryId = categoryId

        data?.let {
            // A missing id field is read with -1 as the default, and a null result also ends as
            // -1.
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.attributeId(), -1)?.toLong() ?: -1
            valueId = Jason.getInt(data, SecretKeyProvider.API.Fields.valueId(), -1)?.toLong() ?: -1
            value = Jason.getString(data, SecretKeyProvider.API.Fields.valueName(), null)
            name = Jason.getString(data, SecretKeyProvider.API.Fields.attributeName(), null)
        }
    }

    override fun toString(): String = """
        id = $id
        valueId = $valueId
        categoryId = $categoryId
        productOfferId = $productOfferId
        name = $name
        value = $value
    """.trimIndent()
}
