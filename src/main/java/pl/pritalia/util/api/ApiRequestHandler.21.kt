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

/**
 * Every call returns an ApiResult. A failure carries an ErrorCode built from the parsed JSON when
 * the body parsed, and from null otherwise. Each failure path except an exception also writes a
 * mosquitoLogEntry with the joined URL, status code, raw response and parameters.
 */
object ApiRequestHandler : CoroutineScope {

    private const val REQUEST_TIMEOUT = 20

    @Synchronized
    suspend fun userSellerDetails(userId: Long): ApiResult {
        val requestTag = "userSellerDetailsTAG";
        Flog.a(requestTag, "userId -> $userId")

        try {
            // The segments are passed to Lightning as an array and joined with "" only for
            // logging. For userId 42 the path ends with a separator followed by "42".
            val uri = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.userProfile(),
                File.separator,
                SecretKeyProvider.API.Endpoint.seller(),
                File.separator,
                userId.toString()
            )
            val headerParameters = getPreparedHeaderList(requestTag)
            val response = Lightning.get(requestTag, uri, headerParameters, null, false, REQUEST_TIMEOUT)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    null
                )
                // ErrorCode gets null here because there is no body to read an error from.
                return ApiResult(false, ErrorCode(null))
            }

            if (containsJSONObject(response.response)) {
                val jsonObject = JSONObject(response.response)
                if (!Base.isNull(jsonObject)) {
                    // Only state 1 counts as success. Any other state falls through to the failure
                    // below, which keeps the parsed body in the ErrorCode.
                    if (getResponseState(jsonObject) == 1) {
                        val resultJsonObject = getResponseResult(jsonObject)
                        // A success state without a result object is still a failure, but the
                        // ErrorCode keeps the body.
                        if (Base.isNull(resultJsonObject)) {
                            mosquitoLogEntry(
                                uri.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                headerParameters,
                                null
                            )
                            return ApiResult(false, ErrorCode(jsonObject))
                        }

                        val accountInformation = getUserProfileInformation(
                            requestTag,
                            resultJsonObject
                        )

                        // Success can still carry a null payload when getUserProfileInformation
                        // returns null.
                        return ApiResult(true, accountInformation?.second)
                    }
                }
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    null
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }
            // A body that is not a JSON object ends here without being parsed.
            mosquitoLogEntry(
                uri.joinToString(""),
                response.code,
                requestTag,
                response.response,
                headerParameters,
                null
            )
            return ApiResult(false, ErrorCode(null))
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, ApiRequestHandler::class.java, exception.message)
            exception.printStackTrace()
        }
        // This is reached only after an exception, which is logged rather than rethrown.
        return ApiResult(false, ErrorCode(null))
    }

    @Synchronized
    suspend fun rateTransaction(productOffer: ProductOffer, like: Boolean): ApiResult {
        val requestTag = "rateTransactionTAG";
        Flog.a(requestTag, "productOffer -> $productOffer / like -> $like")

        try {
            // The like flag travels in the last path segment as the result of Base.booleanToInt.
            val uri = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.productOffer(),
                File.separator,
                SecretKeyProvider.API.Endpoint.rate(),
                File.separator,
                productOffer.id.toString(),
                File.separator,
                Base.booleanToInt(like).toString()
            )
            // The body stays empty because all the data travels in the path.
            val bodyParameters = mutableListOf<NameValuePair>()
            val headerParameters = getPreparedHeaderList(requestTag)
            val response = Lightning.post(requestTag, uri, headerParameters, bodyParameters, null, false, REQUEST_TIMEOUT)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (containsJSONObject(response.response)) {
                val jsonObject = JSONObject(response.response)
                if (!Base.isNull(jsonObject)) {
                    if (getResponseState(jsonObject) == 1) {
                        val resultJsonObject = getResponseResult(jsonObject)
                        if (Base.isNull(resultJsonObject)) {
                            mosquitoLogEntry(
                                uri.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                headerParameters,
                                bodyParameters
                            )
                            return ApiResult(false, ErrorCode(jsonObject))
                        }

                        // The result object only has to be present. The value returned is the
                        // caller's like flag, not anything read from the response.
                        return ApiResult(true, like)
                    }
                }
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }
            mosquitoLogEntry(
                uri.joinToString(""),
                response.code,
                requestTag,
                response.response,
                headerParameters,
                bodyParameters
            )
            return ApiResult(false, ErrorCode(null))
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, ApiRequestHandler::class.java, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

}
