package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    private const val SUCCESS_VALUE = 1
    private const val REQUEST_TIMEOUT = 20

    // Posts the selected service ids for the item as indexed body parameters
    // and maps the response to an ApiResult holding a SaleOrder.
    @Synchronized
    suspend fun addServices(type: CategoryType, itemId: Long, idsList: List<Long>): ApiResult {
        val TAG = "addServicesTAG"
        Flog.a(TAG, "type -> ${type.name} / itemId -> $itemId")

        try {
            // Only PRODUCT uses the product-offer path; every other category falls back to the
            // announcement path.
            val methodName = if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement()

            // The URL is kept as separate pieces and joined with an empty string only for the
            // failure log.
            val requestURL = arrayOf(
                getUrl(),
                methodName,
                File.separator,
                SecretKeyProvider.API.Endpoint.addServices(),
                File.separator,
                itemId.toString()
            )

            val headerList = getPreparedHeaderList(TAG)
            val bodyParamsList = mutableListOf<NameValuePair>()

            // Each id becomes its own indexed field, so three ids give charges[0], charges[1] and
            // charges[2] in list order. An empty list sends the request with no body parameters.
            for (i in 0 until idsList.size) {
                val value = idsList[i]
                val paramsName = "${SecretKeyProvider.API.Fields.charges()}[$i]"
                bodyParamsList.add(
                    NameValuePair(
                        paramsName,
                        value
                    )
                )
                Flog.a(TAG, "[PaymentFlowTAG][bodyParamsList] / $paramsName -> $value")
            }

            val mResult = Lightning.post(
                TAG,
                requestURL,
                headerList,
                bodyParamsList,
                loading = null,
                earlyCancellation = false,
                timeout = REQUEST_TIMEOUT
            )

            Flog.a(TAG, "code -> ${mResult.code}")

            // Every failure branch logs the full request and response, then returns
            // ApiResult(false, ...). ErrorCode gets null whenever there is no parsed JSON to hand
            // over.
            return if (Base.isNull(mResult.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    mResult.code,
                    TAG,
                    mResult.response,
                    headerList,
                    bodyParamsList
                )
                ApiResult(false, ErrorCode(null))
            } else {
                // The response is checked before parsing, so a body that is not a JSON object is
                // logged and returned as a failure here. Without this check the JSONObject
                // constructor would throw.
                val hasJSONObject = containsJSONObject(mResult.response)

                if (!hasJSONObject) {
                    mosquitoLogEntry(
                        requestURL.joinToString(""),
                        mResult.code,
                        TAG,
                        mResult.response,
                        headerList,
                        bodyParamsList
                    )
                    ApiResult(false, ErrorCode(null))
                } else {
                    val jsonObject = JSONObject(mResult.response)

                    if (Base.isNull(jsonObject)) {
                        mosquitoLogEntry(
                            requestURL.joinToString(""),
                            mResult.code,
                            TAG,
                            mResult.response,
                            headerList,
                            bodyParamsList
                        )
                        ApiResult(false, ErrorCode(jsonObject))
                    } else {
                        // Only a state equal to SUCCESS_VALUE counts as success. Any other state
                        // is a failure, and the parsed object is passed to ErrorCode.
                        when (getResponseState(jsonObject)) {
                            SUCCESS_VALUE -> {
                                val resultObject = getResponseResult(jsonObject)

                                if (Base.isNull(resultObject)) {
                                    mosquitoLogEntry(
                                        requestURL.joinToString(""),
                                        mResult.code,
                                        TAG,
                                        mResult.response,
                                        headerList,
                                        bodyParamsList
                                    )
                                    ApiResult(false, ErrorCode(jsonObject))
                                } else {
                                    // The SaleOrder is tied to the requested itemId, not to any id
                                    // in the response.
                                    val saleOrder = SaleOrder(
                                        itemId,
                                        resultObject
                                    )

                                    ApiResult(true, saleOrder)
                                }
                            }

                            else -> {
                                mosquitoLogEntry(
                                    requestURL.joinToString(""),
                                    mResult.code,
                                    TAG,
                                    mResult.response,
                                    headerList,
                                    bodyParamsList
                                )
                                ApiResult(false, ErrorCode(jsonObject))
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception from building, sending or parsing ends here and returns the same
            // failure result as a null response.
            Flog.a(TAG, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
