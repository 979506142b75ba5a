/*
 * Holds one service flag attached to an item, parsed from JSON. It carries an enabled switch,
 * creation, update and expiry times kept both as raw strings and as parsed milliseconds, and
 * nested ServiceFlag and OrderCharge objects. The JSON constructor reads the strings first and
 * derives each millis value only from a present string, so a missing timestamp leaves both forms
 * null. Expiry status is computed on every read from expireAtMillis and the current clock rather
 * than stored.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import java.util.Locale
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider.API

/**
 * Model of a service flag assigned to an item, with its charge and dates
 */
class ItemServiceFlag : Serializable {
    /**
     * -1 marks a flag whose id was not read.
     */
    var id = (-1).toLong()
    var isEnabled = false
    var createdAt : String? = null
    /**
     * Millis fields are null unless the matching string was present and parsed.
     */
    var createdAtMillis : Long? = null
    var updatedAt : String? = null
    var updatedAtMillis : Long? = null
    var expireAt : String? = null
    var expireAtMillis : Long? = null
    var serviceFlag: ServiceFlag? = null
    var charge: OrderCharge? = null

    /**
     * A null expiry counts as 0, so a flag without expireAtMillis is always expired. One expiring
     * an hour from now is not, and a value equal to the current time already counts as expired.
     */
    val expired: Boolean
        get() = (expireAtMillis ?: 0) <= System.currentTimeMillis()

    /**
     * Can change over time without any field changing, because expired reads the clock.
     */
    val valid: Boolean
        get() = !expired

    /**
     * With null data every field keeps its default: id -1, isEnabled false, the rest null.
     */
    constructor(data: JSONObject?) {
        id = -1

        if (data != null) {
            id = Jason.getInt(data, API.Fields.id(), -1)?.toLong() ?: -1
            isEnabled = Jason.getBoolean(data, API.Fields.isEnabled(), false)
            createdAt = Jason.getString(data, API.Fields.createdAt(), null)
            updatedAt = Jason.getString(data, API.Fields.updatedAt(), null)
            expireAt = Jason.getString(data, API.Fields.expireAt(), null)

            // Each string is parsed only when present, using the same pattern and Polish locale as
            // the other models.
            if (!Base.isNull(createdAt)) {
                createdAtMillis = DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
            if (!Base.isNull(updatedAt)) {
                updatedAtMillis = DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
            if (!Base.isNull(expireAt)) {
                expireAtMillis = DateUtil.dateStringToMillis(expireAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            // Nested objects are built only when present; otherwise serviceFlag and charge stay
            // null.
            val serviceFlagJsonObject = Jason.getJSONObject(data, API.Fields.serviceFlag())

            if (serviceFlagJsonObject != null) {
                serviceFlag = ServiceFlag(serviceFlagJsonObject)
            }

            val chargeJsonObject = Jason.getJSONObject(data, API.Fields.charge())

            if (chargeJsonObject != null) {
                charge = OrderCharge(chargeJsonObject)
            }
        }
    }

    /**
     * Unlike the fields, serviceFlag and charge must be non-null here. Strings and millis are
     * stored as given, with no check that they match.
     */
    constructor(id: Long, isEnabled: Boolean, serviceFlag: ServiceFlag, charge: OrderCharge, createdAt : String?, createdAtMillis : Long?, updatedAt : String?, updatedAtMillis : Long?, expireAt : String?, expireAtMillis : Long?) {
        this.id = id
        this.isEnabled = isEnabled
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
        this.expireAt = expireAt
        this.expireAtMillis = expireAtMillis
        this.serviceFlag = serviceFlag
        this.charge = charge
    }

    /**
     * Includes the computed expired value, so two calls on an unchanged object can print
     * differently; the output ends with a trailing newline.
     */
    override fun toString(): String {
        val newLine = "\n"
        val sb = StringBuilder()

        sb.append("id = " + id)
        sb.append(newLine)
        sb.append("expired = " + expired)
        sb.append(newLine)
        sb.append("isEnabled = " + isEnabled)
        sb.append(newLine)
        sb.append("serviceFlag = " + serviceFlag)
        sb.append(newLine)
        sb.append("charge = " + charge)
        sb.append(newLine)
        sb.append("createdAtMillis = " + createdAtMillis)
        sb.append(newLine)
        sb.append("createdAt = " + createdAt)
        sb.append(newLine)
        sb.append("updatedAtMillis = " + updatedAtMillis)
        sb.append(newLine)
        sb.append("updatedAt = " + updatedAt)
        sb.append(newLine)
        sb.append("expireAtMillis = " + expireAtMillis)
        sb.append(newLine)
        sb.append("expireAt = " + expireAt)
        sb.append(newLine)

        return sb.toString()
    }
}
