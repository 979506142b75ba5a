/*
 * Models a city with its province id and voivodeship. It is built either from plain values or from
 * a JSON object read through Jason lookups keyed by SecretKeyProvider field names. In the JSON
 * case a missing id or province id becomes -1 and a missing string becomes null.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider

class LocationCity(
    var id: Long,
    var provinceId: Long,
    name: String,
    postCode: String,
    voivodeship: String

) : Serializable {

    /**
     * These are nullable even though the constructor takes non-null strings, so that the JSON
     * constructor can store absent values.
     */
    var postCode: String? = postCode
    var name: String? = name
    var voivodeship: String? = voivodeship

    @Throws(JSONException::class)
    constructor(data: JSONObject?) : this(id = -1, provinceId = -1, name = "", postCode = "", voivodeship = "") {

        id = -1
        provinceId = -1

        val defaultIntFielldValue = -1

        // Jason.getInt may return null, so the elvis falls back to -1 before widening, and a
        // missing id ends up as -1L.
        id = (Jason.getInt(data, SecretKeyProvider.API.Fields.id(), defaultIntFielldValue) ?: defaultIntFielldValue).toLong()
        postCode = Jason.getString(data, SecretKeyProvider.API.Fields.postcode(), null)
        name = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)

        val provinceJson = Jason.getJSONObject(data, SecretKeyProvider.API.Fields.province())

        // Only a present province object changes provinceId, so without one provinceId stays -1.
        if (provinceJson != null) {
            provinceId = (Jason.getInt(provinceJson, SecretKeyProvider.API.Fields.id(), defaultIntFielldValue) ?: defaultIntFielldValue).toLong()
            voivodeship = Jason.getString(provinceJson, SecretKeyProvider.API.Fields.name(), null)
        }

        // This replaces the voivodeship read above, and optJSONObject yields null when
        // the province object is absent.
        voivodeship = data?.optJSONObject(SecretKeyProvider.API.Fields.province())?.optString(SecretKeyProvider.API.Fields.name())
    }

    override fun toString(): String {
        return "id = $id\n" +
               "provinceId = $provinceId\n" +
               "postCode = $postCode\n" +
               "name = $name\n" +
               "voivodeship = $voivodeship\n"
    }
}
