/*
 * Models one payment transaction of a sale, built either from a JSON object or from explicit
 * values. The JSON constructor reads id, status, amount, payment token, payment URL and both
 * timestamps. It uses -1 when a number lookup yields null and null for strings that are missing.
 * It then derives epoch millis for each timestamp that is present. The explicit-value constructor
 * sets neither the timestamp strings nor the millis, so they stay null.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.data.constants.SaleTransactionStatus
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider

class SaleTransaction : Serializable {

    var id: Long = -1

    /**
     * 0 by default, but -1 after JSON parsing when the amount lookup yields null.
     */
    var totalAmount: Int = 0

    var paymentToken: String? = null

    var paymentUrl: String? = null

    var status: SaleTransactionStatus? = null

    var createdAt: String? = null

    var updatedAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAtMillis: Long? = null

    constructor(resultJsonObject: JSONObject?) {
        id = -1
        val resultId = Jason.getInt(resultJsonObject, SecretKeyProvider.API.Fields.id(), -1)
        id = resultId?.toLong() ?: -1
        val statusJSONObject = Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.status())
        // How the status object is converted, including an absent one, is left entirely to
        // SaleTransactionStatus.fromJson.
        status = SaleTransactionStatus
            .fromJson(statusJSONObject)

        val resultTotalAmount = Jason
            .getInt(resultJsonObject, SecretKeyProvider.API.Fields.totalAmount(), -1)
        totalAmount = resultTotalAmount?.toInt() ?: -1
        paymentToken = Jason
            .getString(resultJsonObject, SecretKeyProvider.API.Fields.paymentToken(), null)
        paymentUrl = Jason
            .getString(resultJsonObject, SecretKeyProvider.API.Fields.paymentUrl(), null)
        createdAt = Jason
            .getString(resultJsonObject, SecretKeyProvider.API.Fields.createdAt(), null)
        updatedAt = Jason
            .getString(resultJsonObject, SecretKeyProvider.API.Fields.updatedAt(), null)

        // Each millis value stays null unless Base.isNull reports the matching string as present.
        createdAtMillis = if (!Base.isNull(createdAt)) DateUtil.dateStringToMillis(
            createdAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ) else null

        updatedAtMillis = if (!Base.isNull(updatedAt)) DateUtil.dateStringToMillis(
            updatedAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ) else null
    }

    constructor(
        id: Long,
        totalAmount: Int,
        paymentToken: String?,
        paymentUrl: String?,
        status: SaleTransactionStatus?) {

        this.id = id
        this.totalAmount = totalAmount
        this.paymentToken = paymentToken
        this.paymentUrl = paymentUrl
        this.status = status
    }

    override fun toString(): String {
        return "id = $id\n" +
                "totalAmount = $totalAmount\n" +
                "paymentToken = $paymentToken\n" +
                "paymentUrl = $paymentUrl\n" +
                "status = $status\n" +
                "createdAt = $createdAt\n" +
                "updatedAt = $updatedAt\n" +
                "createdAtMillis = $createdAtMillis\n" +
                "updatedAtMillis = $updatedAtMillis"
    }
}
