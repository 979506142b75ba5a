package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.ProductAddressSummary
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    /**
     * Gets the address summary of a product offer
     *
     * @param productOfferId Long
     * @return ApiResult
     */
    @Synchronized
    suspend fun productAddressSummary(productOfferId: Long): ApiResult {
        val logTag = "productAddressSummaryTAG"
        Flog.a(logTag, "[PaymentFlowTAG] productOfferId -> $productOfferId")
        try {
            // The URL is kept as ordered segments and only joined for logging. For example, offer
            // id 42 ends the path with separator + address-summary segment + separator + "42".
            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.productOffer(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.addressSummary(),
                    File.separator,
                    productOfferId.toString()
            )
            val headerList = getPreparedHeaderList(logTag)
            val response = Lightning.get(logTag, url, headerList, null, false, 20)
            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                // The error code is built from null here because no JSON has been parsed yet. Once
                // a JSON object exists, later failures pass it so the server's error data reaches
                // the caller.
                return ApiResult(false, ErrorCode(null))
            }
            // The body is checked for a JSON object before parsing, so a non-JSON reply gets a log
            // entry with the request details; a parse exception would go to the catch block, which
            // logs none.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonResponse = JSONObject(response.response)
            // Only a response state of exactly 1 counts as success. Any other value, including a
            // missing state, is a failure.
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val resultJsonObject = getResponseResult(jsonResponse)
            if (Base.isNull(resultJsonObject)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            Flog.a(logTag, "[PaymentFlowTAG] resultJsonObject -> $resultJsonObject")
            val addressSummary = ProductAddressSummary(resultJsonObject)
            Flog.a(logTag, "addressSummary -> $addressSummary")
            return ApiResult(true, addressSummary)
        } catch (exception: Exception) {
            Flog.a(logTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

    /**
     * Buys a product
     * @param simulate Boolean: if true -> the simulate field is sent with the request
     * @param productOfferId Long
     * @return ApiResult
     */
    @Synchronized
    suspend fun productBuy(simulate: Boolean, productOfferId: Long): ApiResult {
        val logTag = "productBuyTAG"
        Flog.a(logTag, "[PaymentFlowTAG] productOfferId -> $productOfferId")
        Flog.a(logTag, "[PaymentFlowTAG] simulate -> $simulate")
        try {
            val bodyParameterList = ArrayList<NameValuePair>()
            // The simulate field is sent only when true. A real purchase sends an empty body
            // rather than the field set to false.
            if (simulate) {
                bodyParameterList.add(NameValuePair(SecretKeyProvider.API.Fields.simulate(), simulate))
            }
            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.productOffer(),
                    File.separator,
                    SecretKeyProvider.API.Fields.buy(),
                    File.separator,
                    productOfferId.toString()
            )
            val headerList = getPreparedHeaderList(logTag)
            val response = Lightning.post(logTag, url, headerList, bodyParameterList, null, false, 20)
            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                // Unlike the GET call, the body parameters are logged with each failure so the
                // simulate flag is visible.
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonResponse = JSONObject(response.response)
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val resultJsonObject = getResponseResult(jsonResponse)
            if (Base.isNull(resultJsonObject)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val saleOrder = SaleOrder(productOfferId, resultJsonObject)
            Flog.a(logTag, "saleOrder -> $saleOrder")
            return ApiResult(true, saleOrder)
        } catch (exception: Exception) {
            Flog.a(logTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }
}
