/*
 * Builds one settings entry from an API JSON object, reading each field in the init block through
 * Jason helpers and SecretKeyProvider field keys. It also derives settingsType from name, a
 * boolean and a string view of the same value entry, and epoch-millisecond forms of both
 * timestamps. All properties are mutable vars.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable
import java.util.Locale

class SettingsItem(
    resultJsonObject: JSONObject
) : Serializable {

    var id: Long = -1
    var type: String? = null
    var name: String? = null
    var label: String? = null
    var settingsType: SettingsType? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var value = false
    var stringValue: String? = null
    var createdAtMillis: Long? = null
    var updatedAtMillis: Long? = null

    init {
        // If Jason returns a null Int, the elvis turns it into -1, so id is never null and -1
        // stands for an absent id.
        id = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
        type = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.type(), null)
        name = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.name(), null)
        label = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.label(), null)
        settingsType = SettingsType.get(name)
        createdAt = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.createdAt(), null)
        updatedAt = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)
        // Reads the value key as an Int with fallback 1 and converts it through Base.intToBoolean;
        // the !! throws if Jason still returns null.
        value = Base.intToBoolean(Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.value(), 1)!!)
        // The same value key is read a second time as a string, with no fallback argument.
        stringValue = Jason.getString(resultJsonObject, SecretKeyProvider.API.Fields.value())
        // Parsed only when Base.isNull rejects the raw string; otherwise the millis stay null
        // rather than a sentinel.
        createdAtMillis = if (!Base.isNull(createdAt)) DateUtil.dateStringToMillis(createdAt,
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
        updatedAtMillis = if (!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(updatedAt,
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
    }

    override fun toString(): String {
        return "id = $id" +
                "\ntype = $type" +
                "\nsettingsType = $settingsType" +
                "\nname = $name" +
                "\nlabel = $label" +
                "\nvalue = $value" +
                "\n stringValue = $stringValue" +
                "\ncreatedAt = $createdAt" +
                "\nupdatedAtMillis = $updatedAtMillis" +
                "\ntype = $type"
    }
}
