package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.payments.P24.model.PaymentDetails

// Suspending API calls; failed responses are reported through mosquitoLogEntry.
object ApiRequestHandler : CoroutineScope {

    /**
     * The monitor is released whenever the function suspends, so this only keeps calls from
     * overlapping while no call is suspended.
     */
    @Synchronized
    suspend fun userChargePaymentsList(): ApiResult {
        securePrefs.getLong("alias_user_id", -1)

        val requestTag = "userChargePaymentsListTAG"

        val headerList = getPreparedHeaderList(requestTag)

        // The parts are kept separate for Lightning and joined with "" only for the log entry.
        val url =
            arrayOf(
                url, SecretKeyProvider.API.Endpoint.userCharge(),
                File.separator
            )

        try {
            val response =
                Lightning.get(requestTag, url, headerList, null, false, 20)

            Flog.a(requestTag, "url -> ${response.url}")
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response))
                // The entry is logged inside apply before the throw; the catch below then turns it
                // into a failure with ErrorCode(null).
                throw RuntimeException("response is null").apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }

            // A body without a JSON object has nothing for ErrorCode to read, so it gets null.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(null))
            }

            val jsonResponse = JSONObject(response.response)

            // Only a response state of exactly 1 counts as success; the parsed body goes into
            // ErrorCode so the server's error can be read from it.
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            // Success carries no data; callers only learn that the state was 1.
            return ApiResult(true, null)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            // Any exception, including a JSONObject parse failure, becomes a failure without error
            // details.
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun userChargePayment(id: Long): ApiResult {
        // The value is -1 when no id is stored, and it is passed unchanged to PaymentDetails.
        val userId = securePrefs.getLong("alias_user_id", -1)

        val requestTag = "userChargePaymentTAG"

        val headerList = getPreparedHeaderList(requestTag)

        // The parts are joined without separators, e.g. for id 42 the path ends with userCharge()
        // + "/" + pay() + "/42".
        val url =
            arrayOf(
                url,
                SecretKeyProvider.API.Endpoint.userCharge(),
                File.separator,
                SecretKeyProvider.API.Endpoint.pay(),
                File.separator,
                id.toString()
            )

        try {
            val response =
                Lightning.get(requestTag, url, headerList, null, false, 20)

            Flog.a(requestTag, "url -> ${response.url}")
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response))
                throw RuntimeException("response is null").apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(null))
            }

            val jsonResponse = JSONObject(response.response)

            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            // A successful state without a result payload is still a failure, reported with the
            // full response.
            val jsonPayment = getResponseResult(jsonResponse)
            if (Base.isNull(jsonPayment)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            val paymentDetails = PaymentDetails(userId, jsonPayment)

            Flog.a(requestTag, "paymentDetails -> $paymentDetails")

            return ApiResult(true, paymentDetails)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun announcementDelete(id: Long): ApiResult {
        val requestTag = "announcementDeleteTAG"

        Flog.a(requestTag, "id -> $id")

        try {
            // The URL is built inside try, so a failure while building it also ends in the catch
            // below.
            var url = arrayOf(
                url, SecretKeyProvider.API.Url.announcement(), File.separator,
                id.toString()
            )

            var responseResult: ApiResult? = null

            val headerList = getPreparedHeaderList(requestTag)

            // No timeout argument is passed here, unlike the GET calls, which pass 20.
            val response =
                Lightning.delete(requestTag, url, headerList, null, false)

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            // Unlike the GET calls, a null body here is logged and returned as a failure directly
            // instead of being thrown.
            if (Base.isNull(response.response))
                responseResult = ApiResult(
                    false, ErrorCode(null)
                ).apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }
            else
                if (!containsJSONObject(response.response))
                    responseResult =
                        ApiResult(
                            false, ErrorCode(null)
                        ).apply {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                sentHeaderParameters = headerList,
                                sentBodyParameters = null
                            )
                        }
                else {
                    val jsonResponse = JSONObject(response.response)

                    responseResult = if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1)
                        ApiResult(
                            false,
                            ErrorCode(jsonResponse)
                        ).apply {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                sentHeaderParameters = headerList,
                                sentBodyParameters = null
                            )
                        }
                    else
                        ApiResult(true, null)
                }

            // Every branch above assigns responseResult, so the non-null assertion does not throw
            // here.
            return responseResult!!
        } catch (ex: Exception) {
            Flog.a(requestTag, "Exception -> ${ex.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(
                false, ErrorCode(null)
            )
        }
    }

}
