/*
 * Models an item's location and keeps a one-line display label of postcode, city and voivodeship,
 * built by the preparedDisplay getter. The JSON constructor fills the fields from a location
 * object and then rebuilds the label, because the init block has already run on the empty
 * placeholder values. The primary constructor labels whatever values it is given.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.extension.capitalizeWords

class LocationItem(
        var id: Long,
        var itemId: Long,
        postCode: String,
        city: String,
        voivodeship: String,
        var type: CategoryType) : Serializable {

        var postCode: String? = postCode
        var city: String? = city
        var voivodeship: String? = voivodeship

        var display: String? = null

        init {
                display = preparedDisplay
        }

        @Throws(JSONException::class)
        constructor(itemId: Long, type: CategoryType?, data: JSONObject?) :  this(id = -1, itemId = -1, postCode = "", city = "", voivodeship = "", type = CategoryType.ANNOUNCEMENT){

        id = -1
        this.itemId = -1
        this.type = CategoryType.ANNOUNCEMENT

        id = (Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1) ?: -1).toLong()
        postCode = Jason.getString(data, SecretKeyProvider.API.Fields.postcode(), null)
        city = Jason.getString(data, SecretKeyProvider.API.Fields.name(), null)

        // Unlike the optional reads above, getJSONObject throws JSONException when the province
        // object is missing, and the constructor declares that exception.
        voivodeship = data?.getJSONObject(SecretKeyProvider.API.Fields.province())?.optString(SecretKeyProvider.API.Fields.name())

        // A null type falls back to ANNOUNCEMENT.
        this.type = type ?: CategoryType.ANNOUNCEMENT
        this.itemId = itemId
        display = preparedDisplay
    }

    override fun toString(): String {
        return "id = $id\n" +
                "itemId = $itemId\n" +
                "postCode = $postCode\n" +
                "city = $city\n" +
                "voivodeship = $voivodeship\n" +
                "display = $display\n" +
                "type = $type"
    }

    /**
     * Computed on each access with no backing field, which is why the init block can call it. It
     * joins the three parts with single spaces and trims only the ends, so postcode "00-950" with
     * an empty city and voivodeship gives "00-950".
     */
    private val preparedDisplay: String
        private get() {

            val sb = StringBuilder()

            sb.append(if (!Base.isNull(postCode)) postCode else "")
            sb.append(' ')
            sb.append(if (!Base.isNull(city)) city?.capitalizeWords() else "")
            sb.append(' ')
            sb.append(if (!Base.isNull(voivodeship)) voivodeship?.capitalizeWords() else "")

            return sb.toString().trim()
        }
}
