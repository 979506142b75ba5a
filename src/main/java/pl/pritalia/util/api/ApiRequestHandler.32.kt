package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.ProductOfferActivityDetailsRequestResult
import pl.pritalia.data.model.User
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// The announcement, product and product-details requests of the ApiRequestHandler object,
// which build a URL, call the server and map the JSON reply.
// Members used here and declared with the rest of the object:
//   private fun getUrl(): String
//   private fun getSecurePrefs(): SecurePreferences
//   suspend fun mosquitoLogEntry(String, Int, String, String?, List<NameValuePair>?, List<NameValuePair>?): ApiResult
//   private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
//   private fun getResponseState(jsonObject: JSONObject): Int
//   private fun containsJSONObject(response: String): Boolean
object ApiRequestHandler : CoroutineScope {

    /**
     * Requests one announcement by id; the success value is a Pair of the owner User and the
     * AnnouncementItem. Every failure path returns isSuccess false instead of throwing.
     */
    @Synchronized
    suspend fun announcementSingle(id: Long): ApiResult {
        // Falls back to -1 when no alias user id is stored, and that value is still passed into
        // AnnouncementItem.
        val aliasUserId = getSecurePrefs().getLong("alias_user_id", -1)
        val requestTag = "announcementSingleTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        // Joined with no separator, so an id of 42 ends the URL with File.separator followed by
        // "42".
        val urlArray = arrayOf(getUrl(), SecretKeyProvider.API.Url.announcement(), File.separator, id.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, 20)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            // A null body is logged and then thrown, so the catch turns it into ErrorCode(null),
            // with no server error to read.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            // Any non-JSON body is logged and returned as ErrorCode(null) rather than parsed.
            if (containsJSONObject(lightningResponse.response)) {
                val rootJsonObject = JSONObject(lightningResponse.response)

                // A state other than 1 is a server-side failure. The whole root object goes into
                // ErrorCode so the caller can read what the server reported.
                result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                    mosquitoLogEntry(
                        urlArray.joinToString(""),
                        lightningResponse.code,
                        requestTag,
                        lightningResponse.response,
                        headerList,
                        null
                    )
                    ApiResult(false, ErrorCode(rootJsonObject))

                } else {

                    val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                    if (Base.isNull(resultJsonObject)) {
                        mosquitoLogEntry(
                            urlArray.joinToString(""),
                            lightningResponse.code,
                            requestTag,
                            lightningResponse.response,
                            headerList,
                            null
                        )
                        // Thrown so the catch below builds the failure result, after the entry
                        // above has already been logged.
                        throw RuntimeException("response JsonObject is null or response state could not be read")
                    }

                    val ownerUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.owner()))
                    // The owner is stored before AnnouncementItem is built. If that constructor
                    // throws, the user stays in the database while the call still reports failure.
                    DBAdapter.insertUserList(listOf(ownerUser))
                    val announcementItem = AnnouncementItem(aliasUserId, resultJsonObject)

                    Flog.a(requestTag, "resultJsonObject -> ${resultJsonObject.toString(4)}")

                    ApiResult(true, Pair(ownerUser, announcementItem))

                }
            } else {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                ApiResult(false, ErrorCode(null))

            }

            result
        } catch (e: Exception) {
            // Every exception, including those thrown above on purpose, ends here and yields
            // ErrorCode(null).
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Same flow as announcementSingle, with a ProductOffer in the Pair instead of an
     * AnnouncementItem.
     */
    @Synchronized
    suspend fun productSingle(id: Long): ApiResult {
        val aliasUserId = getSecurePrefs().getLong("alias_user_id", -1)
        val requestTag = "productSingleTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        // Only header names are logged, not their values.
        headerList.forEach {
            Flog.a(requestTag, "[headerList] ${it.name}")
        }
        val urlArray = arrayOf(getUrl(), SecretKeyProvider.API.Url.productOffer(), File.separator, id.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, 20)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            // No containsJSONObject check here, so a non-JSON body throws and reaches the catch as
            // ErrorCode(null).
            val rootJsonObject = JSONObject(lightningResponse.response)

            result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                ApiResult(false, ErrorCode(rootJsonObject))

            } else {

                val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                if (Base.isNull(resultJsonObject)) {
                    // Unlike announcementSingle, a missing result object is not sent to
                    // mosquitoLogEntry before throwing.
                    throw RuntimeException("response JsonObject is null or response state could not be read")
                }

                val ownerUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.owner()))
                // The owner is stored before ProductOffer is built, so it stays stored even if
                // that constructor throws.
                DBAdapter.insertUserList(listOf(ownerUser))
                val productOfferItem = ProductOffer(aliasUserId, resultJsonObject)
                Flog.a(requestTag, "serviceFlagList -> ${productOfferItem.serviceFlagList.size}")

                ApiResult(true, Pair(ownerUser, productOfferItem))

            }

            result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Returns a ProductOfferActivityDetailsRequestResult holding the offer, the profile user, the
     * available charges and the user's other items.
     */
    @Synchronized
    suspend fun productDetailsActivityInformation(productOfferId: Long): ApiResult {
        val aliasUserId = getSecurePrefs().getLong("alias_user_id", -1)
        val requestTag = "productDetailsActivityInformationTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        headerList.forEach {
            Flog.a(requestTag, "[headerList] ${it.name}")
        }
        // Built on publicMain() instead of getUrl(), unlike the two requests above.
        val urlArray = arrayOf(SecretKeyProvider.API.Url.publicMain(), SecretKeyProvider.API.Url.productOffer(), File.separator, productOfferId.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, 20)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            val rootJsonObject = JSONObject(lightningResponse.response)

            result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                ApiResult(false, ErrorCode(rootJsonObject))

            } else {

                val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                if (Base.isNull(resultJsonObject)) {
                    throw RuntimeException("response JsonObject is null or response state could not be read")
                }

                val productOfferJsonObject = Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.productOffer())
                // Here the user comes from the profile field, not from an owner field inside the
                // offer.
                val userProfileUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.userProfile()))
                DBAdapter.insertUserList(listOf(userProfileUser))
                val productOfferItem = ProductOffer(aliasUserId, productOfferJsonObject)
                Flog.a(requestTag, "serviceFlagList -> ${productOfferItem.serviceFlagList.size}")
                val availableChargesOrderChargeList = mutableListOf<OrderCharge>()
                // A missing charges array leaves the list empty instead of failing the request.
                Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.availableCharges())?.let {
                    for (i in 0 until it.length()) {
                        // Null elements are skipped, so the list can be shorter than the array.
                        val orderChargeJsonObject = it.getJSONObject(i) ?: continue
                        val orderChargeItem = OrderCharge(orderChargeJsonObject)
                        availableChargesOrderChargeList.add(orderChargeItem)
                    }
                }
                val userItemsList = mutableListOf<ProductOffer>()
                // The user's items sit in an array inside a nested object. If either level is
                // missing, the list stays empty.
                Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.userItems())?.let { rootUserItem ->
                    Jason.getJSONArray(rootUserItem, SecretKeyProvider.API.Fields.items())?.let { itemsArray ->
                        for (i in 0 until itemsArray.length()) {
                            val userItemProduct = itemsArray.getJSONObject(i) ?: continue
                            val productOfferItemUser = ProductOffer(aliasUserId, userItemProduct)
                            userItemsList.add(productOfferItemUser)
                        }
                    }
                }

                // This inner result always has success true and message null; failures never reach
                // this branch.
                ApiResult(
                    isSuccess = true,
                    value = ProductOfferActivityDetailsRequestResult(
                        success = true,
                        code = lightningResponse.code,
                        message = null,
                        productOfferItem,
                        userProfileUser,
                        availableChargesOrderChargeList,
                        userItemsList
                    )
                )

            }

            result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
