package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

object ApiRequestHandler : CoroutineScope {

    /**
     * Every path returns a non-null ApiResult. Success carries a SaleTransaction; any failure
     * carries an ErrorCode.
     */
    @Synchronized
    suspend fun saleOrderPay(saleOrderId: Long): ApiResult? {
        var result: ApiResult? = null

        try {
            val tag = "saleOrderPayTAG"

            Flog.a(tag, "saleOrderId -> $saleOrderId")

            // Parts are concatenated with nothing in between, so each piece must carry its own
            // separators. For example, id 42 becomes base + saleOrder + "/" + pay + "/42".
            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.saleOrder(),
                    File.separator,
                    SecretKeyProvider.API.Fields.pay(),
                    File.separator,
                    saleOrderId.toString()
            )
            val headerParameters = getPreparedHeaderList(tag)

            // The POST sends no body; the order id travels only in the path.
            val lightningResponse = Lightning.post(tag, url, headerParameters, null, null, false, 20)
            Flog.a(tag, "code -> ${lightningResponse.code}")
            Flog.a(tag, "response -> ${lightningResponse.response}")
            // An empty reply has no JSON to read an error from, so ErrorCode gets null.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            // Checked first because the JSONObject constructor throws on text that is not an
            // object. Without it, such replies would reach the catch and lose the failure log
            // entry.
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)
            // Only state 1 counts as success. Any other state returns the parsed body in ErrorCode
            // so the server's error can be read from it.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val saleTransactionJSONObject = getResponseResult(jsonObject)
                if (Base.isNull(saleTransactionJSONObject)) {
                    mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                    return ApiResult(false, ErrorCode(jsonObject))
                }

                val saleTransaction = SaleTransaction(saleTransactionJSONObject)
                Flog.a(tag, "saleTransaction -> $saleTransaction")

                result = ApiResult(true, saleTransaction)
            } else {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (e: Exception) {
            Flog.a("saleOrderPayTAG", "Exception -> ${e.message}")

            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)

            e.printStackTrace()

            return ApiResult(false, ErrorCode(null))
        }

        return result
    }

    @Synchronized
    suspend fun saleOrderDetails(saleOrderId: Long, itemId: Long): ApiResult? {
        var result: ApiResult? = null

        try {
            val tag = "saleOrderDetailsTAG"

            Flog.a(tag, "saleOrderId -> $saleOrderId / itemId -> $itemId")

            Log.d("PaymentFlowTAG", "$tag saleOrderId -> $saleOrderId / itemId -> $itemId")

            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.saleOrder(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.show(),
                    File.separator,
                    saleOrderId.toString()
            )
            val headerParameters = getPreparedHeaderList(tag)

            val lightningResponse = Lightning.get(tag, url, headerParameters, null, false, 20)
            Flog.a(tag, "code -> ${lightningResponse.code}")
            Flog.a(tag, "response -> ${lightningResponse.response}")
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            } else if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)
            // A state other than 1 is a failure even when the body parsed.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val saleOrderJSONObject = getResponseResult(jsonObject)
            if (Base.isNull(saleOrderJSONObject)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }

            // itemId is not sent to the server; it is only attached to the built SaleOrder.
            val saleOrder = SaleOrder(itemId, saleOrderJSONObject)

            // The safe call means a missing status object logs null instead of throwing.
            Flog.a("PaymentFlowTAG", "$tag status -> ${Jason.getJSONObject(saleOrderJSONObject, SecretKeyProvider.API.Fields.status())?.optString(SecretKeyProvider.API.Fields.name())}")

            result = ApiResult(true, saleOrder)
        } catch (e: Exception) {
            Flog.a("saleOrderDetailsTAG", "Exception -> ${e.message}")

            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)

            e.printStackTrace()

            return ApiResult(false, ErrorCode(null))
        }

        return result
    }
}
