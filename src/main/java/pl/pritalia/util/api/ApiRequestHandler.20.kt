package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import java.io.File

// This file holds part of the ApiRequestHandler object: two order-charge request functions
// that send a request, log the outcome and map the response to an ApiResult.
// Members used here but declared in other parts of the object:
//   private fun getUrl(): String
//   @Synchronized suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String, sentHeaderParameters: List<NameValuePair>, sentBodyParameters: List<NameValuePair>?): ApiResult
//   private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
//   private fun getResponseResultArray(jsonObject: JSONObject): JSONArray?
//   private fun getResponseState(jsonObject: JSONObject): Int
//   private fun containsJSONObject(response: String): Boolean
object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun orderChargeDetailsList(types: String): ApiResult {
        val requestTag = "orderChargeDetailsListTAG"
        var result: ApiResult
        var orderChargeArrayList: ArrayList<OrderCharge> = arrayListOf()

        Flog.a(requestTag, "types -> $types")

        try {
            // The parts are joined with no separator between them. Only the separator before types
            // is added here, so getUrl() and the charge path must already line up.
            val fullUrl = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.charge(),
                File.separator,
                types
            )

            val headerParameterList = getPreparedHeaderList(requestTag)

            // This GET sends no body; the same null is reported to mosquitoLogEntry as the sent
            // body parameters.
            val bodyParameterList = null

            val response = Lightning.get(
                requestTag,
                fullUrl,
                headerParameterList,
                bodyParameterList,
                automaticRedirects = false,
                publicKeyPinningPosition = 20
            )

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                // Each failure branch logs the joined URL, code, raw response and sent headers
                // before returning, with requestTag passed as the message.
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                // With no body there is nothing to build an error from, so ErrorCode gets null.
                // The non-JSON branch below does the same.
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val checkIsJSON = containsJSONObject(response.response)

            if (!checkIsJSON) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val responseObject = JSONObject(response.response)

            // Only a state of 1 is success. Any other state returns the parsed body as the
            // ErrorCode so the server's reply reaches the caller.
            if (Base.isNull(responseObject) || getResponseState(responseObject) != 1) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            val resultArray = getResponseResultArray(responseObject)

            if (Base.isNull(resultArray)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            resultArray?.let {
                for (i in 0 until it.length()) {
                    // org.json getJSONObject throws when an element is not an object. That aborts
                    // the whole parse and lands in the catch block, so a partly parsed array never
                    // counts as success.
                    resultArray?.getJSONObject(i)?.let {
                        orderChargeArrayList.add(OrderCharge(it))
                    }
                }
            }

            // An empty result array still counts as success, with an empty list.
            result = ApiResult(true, orderChargeArrayList)
            return result
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // On an exception this failure carries the list built so far instead of an ErrorCode. It
        // may be empty or may hold the charges parsed before the throw.
        result = ApiResult(false, orderChargeArrayList)
        return result
    }

    @Synchronized
    suspend fun orderChargeDetails(type: OrderChargeType): ApiResult {
        val requestTag = "orderChargeDetailsTAG"
        var result: ApiResult

        Flog.a(requestTag, "type -> $type")

        try {
            val fullUrl = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.charge(),
                File.separator,
                type.type
            )

            val headerParameterList = getPreparedHeaderList(requestTag)

            val bodyParameterList = null

            val response = Lightning.get(
                requestTag,
                fullUrl,
                headerParameterList,
                bodyParameterList,
                automaticRedirects = false,
                publicKeyPinningPosition = 20
            )

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val checkIsJSON = containsJSONObject(response.response)

            if (!checkIsJSON) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val responseObject = JSONObject(response.response)

            if (Base.isNull(responseObject) || getResponseState(responseObject) != 1) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            val resultArray = getResponseResultArray(responseObject)

            if (Base.isNull(resultArray)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            // The list is created only after all checks pass, so every failure in this function
            // returns an ErrorCode, never a list.
            val orderChargeArrayList: ArrayList<OrderCharge> = arrayListOf()

            resultArray?.let {
                for (i in 0 until it.length()) {
                    resultArray?.getJSONObject(i)?.let {
                        orderChargeArrayList.add(OrderCharge(it))
                    }
                }
            }

            result = ApiResult(true, orderChargeArrayList)
            return result
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // Every thrown exception ends here as a failure with an empty ErrorCode. That includes a
        // body that passed containsJSONObject but fails the JSONObject constructor, and a
        // non-object array element.
        result = ApiResult(false, ErrorCode(null))
        return result
    }

}
