package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider

/**
 * Builds from a JSON object like LocationCity; an id left at -1 means the field was absent.
 */
class LocationProvince(
    var id: Long,
    name: String?
) : Serializable {

    var name: String? = name

    @Throws(JSONException::class)
    constructor(data: JSONObject?) : this(id = -1, name = null) {
        val defaultIntFieldValue = -1
        id = (Jason.getInt(data, SecretKeyProvider.API.Fields.id(), defaultIntFieldValue) ?: defaultIntFieldValue).toLong()
        name = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)
    }

    override fun toString(): String {
        return "id = $id\n" +
               "name = $name\n"
    }
}
