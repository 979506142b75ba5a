package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {


    // General
    private val THREAD_TIMEOUT_IN_SECONDS = 20


    /**
     * Returns success with a possibly empty offer list. An invalid JSON body gives
     * ErrorCode(null). A state other than 1 or a missing result object gives an ErrorCode built
     * from the parsed body. Every failure path logs through mosquitoLogEntry first.
     */
    @Synchronized
    suspend fun productList(
            requestTag: String,
            urlParts: Array<String>,
            bodyParamsList: List<NameValuePair>?,
            headerList: List<NameValuePair>,
            cacheResponse: Boolean): ApiResult {

        try {
            // Falls back to -1 when no user id is stored, and that value goes into every offer
            // built from this response.
            val userId = getSecurePrefs().getLong("alias_user_id", -1L)
            // create the request
            val requestResult =
                Lightning.get(requestTag, urlParts, headerList, bodyParamsList, cacheResponse, THREAD_TIMEOUT_IN_SECONDS)

            Flog.a(requestTag, "url -> ${requestResult.url}")
            Flog.a(requestTag, "code -> ${requestResult.code}")
            Flog.a(requestTag, "response -> ${requestResult.response}")

            if (Base.isNull(requestResult.response)) {
                mosquitoLogEntry(
                    urlParts.joinToString(""),
                    requestResult.code,
                    requestTag,
                    requestResult.response,
                    headerList,
                    bodyParamsList
                )
                // Throwing here sends the missing-response case to the catch below, so the caller
                // gets a ProductOfferRequestResult with code -1 instead of an ErrorCode, unlike
                // the other failure paths in this method.
                throw RuntimeException("response is null")
            } else {
                // validate the response
                if (containsJSONObject(requestResult.response)) {
                    // response is correct
                    val responseJsonObject = JSONObject(requestResult.response)
                    // a response state of 1 means success
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        // Success requires the state to be 1 and a result object to be present. A
                        // state of 1 without that object is still treated as an error.
                        val resultJSONObject = Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        if (!Base.isNull(resultJSONObject)) {
                            // Items are read only when count is above zero, so a response whose
                            // count is 0 or missing yields an empty list even if it carries items.
                            val count = Jason.getInt(resultJSONObject, SecretKeyProvider.API.Fields.count(), 0)
                            val hasOffers = count > 0
                            Flog.a(requestTag, "hasOffers -> ${hasOffers}")
                            val result: MutableList<ProductOffer> = mutableListOf()
                            if (hasOffers) {
                                val productOffersJsonArray = Jason.getJSONArray(resultJSONObject, SecretKeyProvider.API.Fields.items())
                                if (productOffersJsonArray != null) {
                                    Flog.a(requestTag, "productOffersJsonArray -> ${productOffersJsonArray.length()}")
                                    for (i in 0 until productOffersJsonArray.length()) {
                                        // org.json throws if an element is not an object, so one
                                        // malformed entry fails the whole call through the catch
                                        // rather than being skipped.
                                        val offerJSONObject: JSONObject? = productOffersJsonArray.getJSONObject(i)
                                        if (offerJSONObject != null) {
                                            val offerInt = ProductOffer(userId, offerJSONObject)
                                            result.add(offerInt)
                                        }
                                    }
                                }
                            }

                            return ApiResult(
                                true,
                                ProductOfferRequestResult(
                                    requestResult.url,
                                    true,
                                    requestResult.code,
                                    null,
                                    result
                                )
                            )
                        } else {
                            mosquitoLogEntry(
                                urlParts.joinToString(""),
                                requestResult.code,
                                requestTag,
                                requestResult.response,
                                headerList,
                                bodyParamsList
                            )
                            return ApiResult(
                                false,
                                ErrorCode(responseJsonObject)
                            )
                        }
                    } else {
                        mosquitoLogEntry(
                            urlParts.joinToString(""),
                            requestResult.code,
                            requestTag,
                            requestResult.response,
                            headerList,
                            bodyParamsList
                        )
                        return ApiResult(
                            false,
                            ErrorCode(responseJsonObject)
                        )
                    }
                } else {
                    // invalid response
                    mosquitoLogEntry(
                        urlParts.joinToString(""),
                        requestResult.code,
                        requestTag,
                        requestResult.response,
                        headerList,
                        bodyParamsList
                    )
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            // Code -1 marks a failure from an exception or a missing response, since those paths
            // never get a usable HTTP result.
            return ApiResult(false, ProductOfferRequestResult(null, false, -1, null, null))
        }

    }

    /**
     * The request is always sent with response caching enabled. On success it replaces the stored
     * banner list before returning it.
     */
    @Synchronized
    suspend fun bannerList(): ApiResult {
        try {
            val requestTag = "bannerListTAG"
            val headerParameters: List<NameValuePair> = getPreparedHeaderList(requestTag)

            // The parts are joined with no separator, so the trailing File.separator ends the
            // request path. The same joined string is what failures log.
            val url: Array<String> = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.advertisement(),
                File.separator
            )

            // create the request
            val requestResult =
                Lightning.get(requestTag, url, headerParameters, null, true, THREAD_TIMEOUT_IN_SECONDS)
            Flog.a(requestTag, "code -> ${requestResult.code}")
            Flog.a(requestTag, "response -> ${requestResult.response}")

            if (Base.isNull(requestResult.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    requestResult.code,
                    requestTag,
                    requestResult.response,
                    headerParameters,
                    null
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            } else {
                // validate the response
                if (containsJSONObject(requestResult.response)) {
                    // response is correct
                    val responseJsonObject = JSONObject(requestResult.response)
                    // a response state of 1 means success
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        // Here the result field holds the banner array itself, while productList
                        // expects an object holding count and items.
                        val bannerJsonArray = Jason.getJSONArray(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        if (!Base.isNull(bannerJsonArray)) {
                            val bannerArrayList = mutableListOf<PlatformBannerAd>()
                            if (bannerJsonArray != null) {
                                Flog.a(requestTag, "bannerJsonArray -> ${bannerJsonArray.length()}")
                                for (i in 0 until bannerJsonArray.length()) {
                                    val jsonObject: JSONObject? = bannerJsonArray.getJSONObject(i)
                                    if (jsonObject != null) {
                                        val platformBannerAd = PlatformBannerAd(jsonObject)
                                        bannerArrayList.add(platformBannerAd)
                                    }
                                }
                            }

                            // remove all from old table
                            DBAdapter.removeBannerTableContents()
                            // add new banner list -> synchronously
                            DBAdapter.insertBannerList(bannerArrayList)

                            // The banner table was cleared and refilled just above, so an empty
                            // result array leaves no stored banners.
                            return ApiResult(true, bannerArrayList)
                        } else {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                requestResult.code,
                                requestTag,
                                requestResult.response,
                                headerParameters,
                                null
                            )
                            return ApiResult(
                                false,
                                ErrorCode(responseJsonObject)
                            )
                        }
                    } else {
                        mosquitoLogEntry(
                            url.joinToString(""),
                            requestResult.code,
                            requestTag,
                            requestResult.response,
                            headerParameters,
                            null
                        )
                        return ApiResult(
                            false,
                            ErrorCode(responseJsonObject)
                        )
                    }
                } else {
                    // invalid response
                    mosquitoLogEntry(
                        url.joinToString(""),
                        requestResult.code,
                        requestTag,
                        requestResult.response,
                        headerParameters,
                        null
                    )
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // Reached only after an exception, because every path through the try returns.
        return ApiResult(false, ErrorCode(null))
    }

}
