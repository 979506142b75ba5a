/*
 * Models an order charge whose amounts are integer grosz, with PLN values exposed through
 * PLNConverter and a display price that prefers the promotional price. The JSON constructor reads
 * each field through Jason lookups keyed by SecretKeyProvider names, using -1 for a missing
 * number, false for a missing flag and null for a missing string. It then converts the timestamp
 * strings to milliseconds. selected is UI state flipped by toggleSelected and is never read from
 * JSON.
 */
package pl.pritalia.data.model

import android.util.Log
import com.norvilin.library.jason.Jason
import java.io.Serializable
import java.util.Locale
import org.json.JSONObject
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider

class OrderCharge(
    var id: Long,
    var name: String?,
    var value: Int,
    var inPercent: Boolean,
    var minValue: Int,
    var isAdvised: Boolean,
    var isRequired: Boolean,
    var workingDays: Int,
    var promotionalPrice: Int,
    var type: OrderChargeType

) : Serializable {
    var selected: Boolean = false

    var createdAt: String? = null
    var updatedAt: String? = null

    var createdAtMillis: Long? = null
    var updatedAtMillis: Long? = null

    val valuePLN: Float?
        get() = PLNConverter.groszToPLN(value)

    fun getMinValuePLN(): Float? = PLNConverter.groszToPLN(minValue)

    /**
     * A zero or negative price returns 0f without calling the converter.
     */
    val promotionalPricePLN: Float?
        get() {
            if(promotionalPrice <= 0) return 0f
            return PLNConverter.groszToPLN(promotionalPrice)
        }

    fun toggleSelected() {
        selected = !selected
    }

    constructor(chargeJsonObject: JSONObject?) : this(id = -1, name = null, value = 0, inPercent = false, minValue = 0, isAdvised = false, isRequired = false, workingDays = 0, promotionalPrice = 0, type = OrderChargeType.PRODUCT_OFFER_PROVISION) {

        id = -1
        type = OrderChargeType.PRODUCT_OFFER_PROVISION
        val defaultIntFielldValue = -1
        // Preset to -1, the same value a missing promotionalPrice key produces, which
        // hasPromotionalPrice treats as no promotion.
        promotionalPrice = -1

        Log.d("chargeJsonObject","[chargeJsonObject]  -> $chargeJsonObject")


        id = (Jason.getInt(chargeJsonObject, SecretKeyProvider.API.Fields.id(), defaultIntFielldValue) ?: defaultIntFielldValue).toLong()
        name = Jason.getString(chargeJsonObject, SecretKeyProvider.API.Fields.name(), null)
        value = Jason.getInt(chargeJsonObject, SecretKeyProvider.API.Fields.value(), defaultIntFielldValue) ?: defaultIntFielldValue
        inPercent = Jason.getBoolean(chargeJsonObject, SecretKeyProvider.API.Fields.inPercent(), false)
        minValue = Jason.getInt(chargeJsonObject, SecretKeyProvider.API.Fields.minValue(), defaultIntFielldValue) ?: defaultIntFielldValue
        isAdvised = Jason.getBoolean(chargeJsonObject, SecretKeyProvider.API.Fields.isAdvised(), false)
        workingDays = Jason.getInt(chargeJsonObject, SecretKeyProvider.API.Fields.workingDays(), defaultIntFielldValue) ?: defaultIntFielldValue
        promotionalPrice = Jason.getInt(chargeJsonObject, SecretKeyProvider.API.Fields.promotionalPrice(), defaultIntFielldValue) ?: defaultIntFielldValue
        // OrderChargeType.fromJson receives the whole charge object, not just its type field.
        type = OrderChargeType.fromJson(chargeJsonObject)

        // isRequired is read from the nested type object rather than from the charge object
        // itself.
        isRequired = Jason.getBoolean(Jason.getJSONObject(chargeJsonObject, SecretKeyProvider.API.Fields.type()), SecretKeyProvider.API.Fields.isRequired(), false)

        createdAt = Jason.getString(chargeJsonObject, SecretKeyProvider.API.Fields.createdAt(), null)
        updatedAt = Jason.getString(chargeJsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)

        // Converted only when Base.isNull does not flag the string; otherwise the millis value
        // stays null.
        createdAtMillis = if (!Base.isNull(createdAt)) DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null

        updatedAtMillis = if (!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL")) else null
    }

    /**
     * A price of zero counts as a promotion. A promotionalPrice of 0 makes displayPrice 0 and
     * displayPricePLN 0f, while the -1 from a missing key falls back to value.
     */
    val hasPromotionalPrice: Boolean
        get() = promotionalPrice >= 0

    val displayPricePLN: Float?
        get() = if (hasPromotionalPrice) promotionalPricePLN else valuePLN

    /**
     * Makes the same choice as displayPricePLN, but in grosz.
     */
    val displayPrice: Int
        get() = if (hasPromotionalPrice) promotionalPrice else value

    override fun toString(): String {
        return "id = $id\n" +
                "name = $name\n" +
                "value = $value\n" +
                "valuePLN = ${valuePLN}\n" +
                "inPercent = $inPercent\n" +
                "minValue = $minValue\n" +
                "isRequired = $isRequired\n" +
               "workingDays = $workingDays\n" +
               "promotionalPrice = $promotionalPrice\n" +
               "type = $type\n" +
               "createdAt = $createdAt\n" +
               "createdAtMillis = $createdAtMillis\n" +
               "updatedAtMillis = $updatedAtMillis"
    }
}
