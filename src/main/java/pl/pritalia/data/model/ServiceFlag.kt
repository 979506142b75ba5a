/*
 * Models a named, labelled service flag, read from a JSON object or set from explicit values.
 * Given null, the JSON constructor only sets id to -1, so such a flag has id -1 and every other
 * field null. Otherwise it reads id, name, label and both timestamp strings, and fills a millis
 * field only for a timestamp that is present. The explicit-value constructor takes the millis
 * values as given and does not parse the strings.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider

class ServiceFlag : Serializable {

    var id = (-1).toLong()

    var name: String? = null

    var label: String? = null

    var createdAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAt: String? = null

    var updatedAtMillis: Long? = null

    constructor(data: JSONObject?) {
        id = (-1).toLong()
        if (data != null) {
            // An id of 7 becomes 7L, and a null lookup gives -1.
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
            name = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)
            label = Jason.getString(data, SecretKeyProvider.API.Fields.label(), null)
            createdAt = Jason.getString(data, SecretKeyProvider.API.Fields.createdAt(), null)
            updatedAt = Jason.getString(data, SecretKeyProvider.API.Fields.updatedAt(), null)
            // Each millis field stays null when its string is absent, as in the other models.
            if (!Base.isNull(createdAt)) {
                createdAtMillis = DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
            if (!Base.isNull(updatedAt)) {
                updatedAtMillis = DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
        }
    }

    constructor(
        id: Long,
        name: String?,
        label: String?,
        createdAt: String?,
        createdAtMillis: Long?,
        updatedAt: String?,
        updatedAtMillis: Long?) {
        this.id = id
        this.name = name
        this.label = label
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
    }

    override fun toString(): String {
        return "id = $id\n" +
                "name = $name\n" +
                "label = $label\n" +
                "createdAtMillis = $createdAtMillis\n" +
                "createdAt = $createdAt\n" +
                "updatedAtMillis = $updatedAtMillis\n" +
                "updatedAt = $updatedAt\n"
    }
}
