package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider.API

/**
 * The status object of a user charge; an id left at -1 means the field was absent.
 */
class UserChargeStatus(statusJsonObject: JSONObject?) : Serializable {

    var id: Long = Jason.getInt(statusJsonObject, API.Fields.id(), -1)?.toLong() ?: -1L

    var label: String? = Jason.getString(statusJsonObject, API.Fields.label(), null)
}
