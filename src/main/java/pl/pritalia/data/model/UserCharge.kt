/*
 * Models one user charge parsed from a JSON object: it reads the id, a nested OrderCharge, a
 * nested UserChargeStatus, an integer value and two timestamp strings, then derives
 * epoch-millisecond copies of both timestamps. valuePLN is computed through PLNConverter on every
 * read, so it follows any later change to value. The id-only constructor makes a bare instance
 * whose other fields stay null.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider.API

class UserCharge : Serializable {

    var id: Long = -1

    var charge: OrderCharge? = null

    var chargeStatus: UserChargeStatus? = null

    var value: Int? = null

    val valuePLN: Float?
        get() = PLNConverter.groszToPLN(value)

    var createdAt: String? = null

    var updatedAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAtMillis: Long? = null


    constructor(id: Long) {
        this.id = id
    }

    constructor(userChargeJsonObject: JSONObject?) {
        // Yields -1 in two ways: through the default passed to Jason, and when the lookup gives
        // null. Either way, -1 marks an id that couldn't be read.
        id = Jason.getInt(userChargeJsonObject, API.Fields.id(), -1)?.toLong() ?: -1L
        charge =
            Jason.getJSONObject(userChargeJsonObject, API.Fields.charge())?.let { OrderCharge(it) }
        chargeStatus = Jason.getJSONObject(userChargeJsonObject, API.Fields.status())?.let {
            UserChargeStatus(it)
        }

        // JSONObject.optInt gives 0 for a missing or non-numeric key, so value is null only when
        // the whole object is null.
        value = userChargeJsonObject?.optInt(API.Fields.value())
        createdAt = Jason.getString(userChargeJsonObject, API.Fields.createdAt())
        updatedAt = Jason.getString(userChargeJsonObject, API.Fields.updatedAt())

        createdAtMillis =
            if (!Base.isNull(createdAt))
                DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            else
                null

        updatedAtMillis =
            if (!Base.isNull(updatedAt))
                DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            else
                null
    }

    override fun toString(): String {
        val result =
            "id = $id\n" +
            "charge = $charge\n" +
            "value = $value\n" +
            "valuePLN = $valuePLN\n" +
            "chargeStatus = $chargeStatus\n" +
            "createdAt = $createdAt\n" +
            "updatedAt = $updatedAt\n" +
            "createdAtMillis = $createdAtMillis\n" +
            "updatedAtMillis = $updatedAtMillis\n"

        return result
    }
}
