package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun productDelete(id: Long): ApiResult {
        val tag = "productDeleteTAG"
        Flog.a(tag, "id -> $id")
        try {
            // The URL is the tokens joined in order: base URL, product-offer path, separator, then
            // the id. With id 42 it ends in "/42".
            val urlTokenArray = arrayOf(getUrl(), SecretKeyProvider.API.Url.productOffer(),
                File.separator, id.toString())
            val headerList = getPreparedHeaderList(tag)
            val connectionData = Lightning.delete(tag, urlTokenArray, headerList, null, false, 20)
            Flog.a(tag, "code -> ${connectionData.code}")
            Flog.a(tag, "response -> ${connectionData.response}")
            if (Base.isNull(connectionData.response)) {
                mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag,
                    connectionData.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            // A body that is not a JSON object leaves jsonObject null, so the call fails with
            // ErrorCode(null).
            val jsonObject = if (containsJSONObject(connectionData.response)) JSONObject(connectionData.response) else null
            // Only a parsed body whose state is 1 counts as success. A delete returns no payload.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject!!) == 1) {
                return ApiResult(true, null)
            }
            mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
            return ApiResult(false, ErrorCode(jsonObject))
        } catch (e: Exception) {
            Flog.a(tag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun productWithdrawOrRepublish(productOfferId: Long, withdraw: Boolean): ApiResult {
        val tag = "productWithdrawTAG"
        Flog.a(tag, "productOfferId -> $productOfferId / withdraw -> $withdraw")
        try {
            // The token order is base, product-offer path, separator, withdraw or republish
            // segment, separator, then the offer id.
            val urlTokenArray = (arrayOf(getUrl(), SecretKeyProvider.API.Url.productOffer(), File.separator,
                if (withdraw) SecretKeyProvider.API.Endpoint.withdraw() else SecretKeyProvider.API.Endpoint.republish()))
                .plus(arrayOf(File.separator, productOfferId.toString()))
            val headerList = getPreparedHeaderList(tag)
            val connectionData = Lightning.post(tag, urlTokenArray, headerList, null, null, false, 20)
            Flog.a(tag, "code -> ${connectionData.code}")
            Flog.a(tag, "url -> ${connectionData.url}")
            Flog.a(tag, "response -> ${connectionData.response}")
            if (Base.isNull(connectionData.response)) {
                mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag,
                    connectionData.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = if (containsJSONObject(connectionData.response)) JSONObject(connectionData.response) else null
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject!!) == 1) {
                val resultObject = getResponseResult(jsonObject)
                // Even when the state is 1, a missing result is treated as failure, and the JSON
                // is kept for ErrorCode.
                if (Base.isNull(resultObject)) {
                    mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                // If no user id is stored this is -1, and the ProductOffer is still built with it.
                val userId = getSecurePrefs().getLong("alias_user_id", -1L)
                val productOffer = ProductOffer(userId, resultObject)
                Flog.a(tag, "product -> $productOffer")
                return ApiResult(true, productOffer)
            }
            mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
            return ApiResult(false, ErrorCode(jsonObject))
        } catch (e: Exception) {
            Flog.a(tag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
