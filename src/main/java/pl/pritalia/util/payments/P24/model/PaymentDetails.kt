/*
 * Holds one payment's state, filled either field by field or parsed from an API JSON object. The
 * JSON constructor reads id, amount, token, URL and timestamp strings from the top level, and
 * status and label from a nested status object. It then derives epoch-millisecond values from the
 * timestamp strings. When the JSON object is null, every field keeps its declared default: id -1,
 * status UNKNOWN and the rest null. toString prints all fields, one per line.
 */
package pl.pritalia.util.payments.P24.model

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.payments.P24.constants.PaymentStatus

class PaymentDetails: Serializable {

    var id            : Long          = -1
    var label         : String?       = null
    var status        : PaymentStatus = PaymentStatus.UNKNOWN
    var totalAmount   : Int?          = null
    var paymentToken  : String?       = null
    var paymentUrl    : String?       = null
    var createdAt     : String?       = null
    var createdAtMillis : Long?       = null
    var updatedAt     : String?       = null
    var updatedAtMillis : Long?       = null

    constructor(id            : Long,
                label         : String?,
                status        : PaymentStatus,
                totalAmount   : Int?,
                paymentToken  : String?,
                paymentUrl    : String?,
                createdAt     : String?,
                createdAtMillis : Long?,
                updatedAt     : String?,
                updatedAtMillis : Long?) {
        this.id               = id
        this.label            = label
        this.status           = status
        this.totalAmount      = totalAmount
        this.paymentToken     = paymentToken
        this.paymentUrl       = paymentUrl
        this.createdAt        = createdAt
        this.createdAtMillis  = createdAtMillis
        this.updatedAt        = updatedAt
        this.updatedAtMillis  = updatedAtMillis
    }

    constructor(loggedInUserId: Long, data: JSONObject?) {
        if (data != null) {
            // The id is read as an Int and widened to Long, and a null result becomes -1.
            this.id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1

            val statusItem   = Jason.getJSONObject(data, SecretKeyProvider.API.Fields.status())
            // Without a nested status object, status stays UNKNOWN and label stays null.
            if(statusItem != null) {
                // The status name is mapped through PaymentStatus.get, so an unrecognised name
                // becomes UNKNOWN.
                this.status = PaymentStatus.get(Jason.getString(statusItem, SecretKeyProvider.API.Fields.name(), null))
                this.label  = Jason.getString(statusItem, SecretKeyProvider.API.Fields.label(), null)
            }

            // The amount is requested with 0 as the fallback, whereas the field's own default is
            // null.
            this.totalAmount = Jason.getInt(data,    SecretKeyProvider.API.Fields.totalAmount(),    0)

            this.paymentToken = Jason.getString(data, SecretKeyProvider.API.Fields.paymentToken(), null)
            this.paymentUrl   = Jason.getString(data, SecretKeyProvider.API.Fields.paymentUrl(),   null)

            this.createdAt   = Jason.getString(data, SecretKeyProvider.API.Fields.createdAt(),   null)
            this.updatedAt   = Jason.getString(data, SecretKeyProvider.API.Fields.updatedAt(),   null)
            
            // The millis are derived only from strings that pass the Base.isNull check, and both
            // strings are parsed with the same pattern and locale; otherwise the millis fields
            // stay null.
            if(!Base.isNull(createdAt))
                createdAtMillis = DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            if(!Base.isNull(updatedAt))
                updatedAtMillis = DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
        }
    }

    /**
     * Each millis value is printed before its source string, and the last line has no trailing
     * newline.
     */
    override fun toString(): String {
        return ("id = " + id + "\n"
                + "label = " + label + "\n"
                + "status = " + status + "\n"
                + "totalAmount = " + totalAmount + "\n"
                + "paymentToken = " + paymentToken + "\n"
                + "paymentUrl = " + paymentUrl + "\n"
                + "createdAtMillis = " + createdAtMillis + "\n"
                + "createdAt = " + createdAt + "\n"
                + "updatedAtMillis = " + updatedAtMillis + "\n"
                + "updatedAt = " + updatedAt
                )
    }
}
