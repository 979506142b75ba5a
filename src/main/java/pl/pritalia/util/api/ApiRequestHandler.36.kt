package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OwnerType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.RequestResult.AnnouncementRequestResult
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// Excerpt: part of the ApiRequestHandler class. This part holds the requests that
// list transactions, announcements and a user's products or announcements.
// Members used here, declared in other parts:
//   private val url: String
//   private val securePrefs: SecurePreferences
//   suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String, sentHeaderParameters: List<NameValuePair>, sentBodyParameters: List<NameValuePair>)
//   suspend fun productList(requestTag: String, urlParts: Array<String>, bodyParamsList: List<NameValuePair>, headerList: List<NameValuePair>, cacheResponse: Boolean): ApiResult
//   private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
//   private fun getResponseState(jsonObject: JSONObject): Int
//   private fun containsJSONObject(response: String): Boolean
object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun transactionsProductList(
        isOwner: Boolean, status: ProductOfferStatus,
        pageNumber: Int, pageLimit: Int
    ): ApiResult {
        Log.d("transactionsProductListTAG", "fetchOrGetTransactionUserList / status -> $status")

        // This is -1 when no user id is stored, and -1 is still sent as the owner or buyer id.
        val userId: Long = securePrefs.getLong("alias_user_id", -1L)

        // body
        val bodyParamsList: MutableList<NameValuePair> =
            ArrayList()
        // The same id is sent under the owner key or the buyer key. This picks which side of the
        // transaction is listed.
        val keyUser: String = if (isOwner) SecretKeyProvider.API.Fields.owner() else SecretKeyProvider.API.Fields.buyer()
        bodyParamsList.add(NameValuePair(keyUser, userId))

        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.statusName(),
                status.type
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )

        // header
        val headerList = getPreparedHeaderList("transactionsProductListTAG")

        // url
        val parts = arrayOf(
            url, SecretKeyProvider.API.Url.productOffer(), File.separator
        )

        // make request
        return productList(
            "transactionsProductListTAG", parts, bodyParamsList, headerList, false
        )
    }

    @Synchronized
    suspend fun announcementList(
        requestTag: String,
        urlParts: Array<String>,
        bodyParamsList: List<NameValuePair>,
        headerList: List<NameValuePair>,
        cacheResponse: Boolean
    ): ApiResult {
        try {
            // This is -1 when no user id is stored. Each AnnouncementItem then gets -1 as its user
            // id.
            val userId: Long = securePrefs.getLong("alias_user_id", -1L)

            var lightning = Lightning.get(requestTag, urlParts, headerList, bodyParamsList, cacheResponse, 20)

            Flog.a(requestTag, "code -> ${lightning.code}")
            Flog.a(requestTag, "response -> ${lightning.response}")

            when {
                Base.isNull(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    // Throwing here is caught below, so a null response ends as the generic
                    // failure result with code -1. Only the non-JSON case returns an ErrorCode.
                    throw RuntimeException("response is null")
                }
                !containsJSONObject(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }
                !containsJSONObject(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }
                else -> {
                    val responseJsonObject = JSONObject(lightning.response)
                    // A response state of 1 means success. Any other state returns an ErrorCode
                    // built from the parsed body, so the caller can read the server's error.
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        val resultsJsonObject =
                            Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        // A success state without a result object is treated as a broken response.
                        // It is thrown and ends in the generic failure result.
                        if (Base.isNull(resultsJsonObject)) {
                            mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                            throw RuntimeException("response JsonObject is null or response state could not be read")
                        }
                        val list: MutableList<AnnouncementItem> = ArrayList()
                        val items = Jason.getJSONArray(resultsJsonObject, SecretKeyProvider.API.Fields.items())
                        // A missing items array, or null entries in it, are skipped. The call
                        // still succeeds with an empty or shorter list.
                        if (items != null) {
                            for (i in 0 until items.length()) {
                                val item = items.getJSONObject(i)
                                if (item != null) {
                                    val announcement = AnnouncementItem(userId, item)
                                    Flog.a(requestTag, "item -> $announcement")
                                    list.add(announcement)
                                }
                            }
                        }
                        Flog.a(requestTag, "list -> ${list.size}")
                        return ApiResult(
                            true,
                            AnnouncementRequestResult(true, lightning.code, null, list)
                        )
                    } else {
                        mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                        return ApiResult(false, ErrorCode(responseJsonObject))
                    }
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            Flog.a(requestTag, "Exception -> ${e.message}")
            e.printStackTrace()
        }
        // This is reached only after an exception, including the ones thrown above for a null
        // response or a missing result object.
        return ApiResult(false, AnnouncementRequestResult(false, -1, null, null))
    }

    @Synchronized
    suspend fun listForUser(
        type: CategoryType,
        userId: Long,
        categoryId: Long?
    ): ApiResult {
        // For example, PRODUCT gives "productListForUserTAG" and ANNOUNCEMENT gives
        // "announcementListForUserTAG".
        val tag = "${if (type == CategoryType.PRODUCT) "productListForUser" else "announcementListForUser"}TAG"

        val userType = OwnerType.NONE

        // body
        val bodyParamsList: MutableList<NameValuePair> =
            ArrayList()
        // A single page with a fixed limit of 100 is requested. Further items are never fetched
        // here.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                100
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.owner(),
                userId
            )
        )
        val categoryData = categoryId
        // A null, zero or negative category id leaves the category field out, so the request is
        // not filtered by category.
        if (categoryData != null && (categoryData > 0)) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryData
                )
            )
        }

        // header
        val headerList = getPreparedHeaderList(tag)

        // url
        val parts = arrayOf(
            url,
            if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement(),
            File.separator
        )

        // make request
        return when (type) {
            // Both branches pass cacheResponse as false, so these lists are always fetched fresh.
            CategoryType.PRODUCT -> productList(
                tag, parts, bodyParamsList, headerList, false
            )
            CategoryType.ANNOUNCEMENT -> announcementList(
                tag, parts, bodyParamsList, headerList, false
            )
        }
    }

}
