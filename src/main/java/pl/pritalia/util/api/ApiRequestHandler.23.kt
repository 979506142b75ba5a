package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.apache.http.NameValuePair
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

object ApiRequestHandler: CoroutineScope {

    // Requests the charges available for an item and maps the response to an ApiResult;
    // failed responses are logged through mosquitoLogEntry.
    @Synchronized
    suspend fun availableCharges(type:CategoryType, itemId: Long): ApiResult{
        val requestTag = "availableChargesTAG"
        Flog.a(requestTag, "type -> ${type.name} / itemId -> $itemId")
        try {
            // PRODUCT uses the product-offer path and every other CategoryType falls back to the
            // announcement path.
            val endpoint = if (type.equals(CategoryType.PRODUCT))
                SecretKeyProvider.API.Url.productOffer()
            else
                SecretKeyProvider.API.Url.announcement()
            // The URL is kept as separate pieces; logging joins them with no delimiter, so the
            // separators must stay as their own elements.
            val url = arrayOf(getUrl(), endpoint, File.separator, SecretKeyProvider.API.Endpoint.availableCharges(), File.separator, "$itemId")
            val params: MutableList<NameValuePair> = ArrayList()
            val headers: List<NameValuePair> = getPreparedHeaderList(requestTag)
            val responseString = Lightning.get(requestTag, url, headers, params, false, 20)
            Flog.a(requestTag, "code -> ${responseString.code}")
            Flog.a(requestTag, "response -> ${responseString.response}")
            // Failure paths below pass the raw response, headers and params to mosquitoLogEntry
            // before returning.
            if (Base.isNull(responseString.response)) {
                mosquitoLogEntry(
                    java.lang.String.join("", *url),
                    responseString.code,
                    requestTag,
                    responseString.response,
                    headers,
                    params
                )
                return ApiResult(false, ErrorCode(null))
            }
            // Only a body recognised as a JSON object is parsed; anything else skips this block
            // and fails at the end.
            if (containsJSONObject(responseString.response)) {
                val jsonArray: JSONArray?
                val jsonObject = JSONObject(responseString.response)
                if (Base.isNull(jsonObject)) {
                    mosquitoLogEntry(
                        java.lang.String.join("", *url),
                        responseString.code,
                        requestTag,
                        responseString.response,
                        headers,
                        params
                    )
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                // A state of 1 is the only success; any other state fails with the parsed object
                // in ErrorCode.
                return if (getResponseState(jsonObject) == 1) {
                    jsonArray = getResponseResultArray(jsonObject)
                    if (Base.isNull(jsonArray)) {
                        mosquitoLogEntry(
                            java.lang.String.join("", *url),
                            responseString.code,
                            requestTag,
                            responseString.response,
                            headers,
                            params
                        )
                        ApiResult(false, ErrorCode(jsonObject))
                    } else {
                        val list = ArrayList<OrderCharge>()
                        // An empty result array still succeeds, with an empty list.
                        val length: Int = jsonArray?.length()  ?: 0
                        for (i in 0 until length) {
                            // getJSONObject throws on a non-object element, which drops to the
                            // catch and fails the whole request.
                            val json = jsonArray?.getJSONObject(i)
                            if (json != null) {
                                list.add(OrderCharge(json))
                            }
                        }

                        Log.d(requestTag, "PaymentFlowTAG list -> ${list.size}")
                        ApiResult(true, list)
                    }
                } else {
                    mosquitoLogEntry(
                        java.lang.String.join("", *url),
                        responseString.code,
                        requestTag,
                        responseString.response,
                        headers,
                        params
                    )
                    ApiResult(false, ErrorCode(jsonObject))
                }
            }
            mosquitoLogEntry(
                java.lang.String.join("", *url),
                responseString.code,
                requestTag,
                responseString.response,
                headers,
                params
            )
            return ApiResult(false, ErrorCode(null))
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> " + e.message)
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
}
