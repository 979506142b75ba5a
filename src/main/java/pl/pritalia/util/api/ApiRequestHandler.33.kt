package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.PriceProposal
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.AnnouncementActivityDetailsRequestResult
import pl.pritalia.data.model.User
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider.API.Endpoint
import pl.pritalia.util.SecretKeyProvider.API.Fields
import pl.pritalia.util.SecretKeyProvider.API.Url
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// This file shows part 33 of 40 of the ApiRequestHandler class: two of its suspending
// request functions, which fetch announcement details and post a product price proposal.
// Members used here that are declared in other parts:
//   private fun getUrl(): String
//   private fun getSecurePrefs(): SecurePreferences
//   suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String?, sentHeaderParameters: List<NameValuePair>, sentBodyParameters: List<NameValuePair>?): ApiResult
//   private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
//   private fun getResponseState(jsonObject: JSONObject): Int
//   private fun containsJSONObject(response: String): Boolean
object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun announcementDetailsActivityInformation(announcementId: Long): ApiResult
    {
        val requestTag = "announcementDetailsActivityInformationTAG"

        try {
            // -1 is used when no user id is stored; it is passed to every AnnouncementItem built
            // below.
            val myUserId = getSecurePrefs().getLong(
                "alias_user_id", -1)

            val newHeaderList =
                getPreparedHeaderList(requestTag)
            for (pair: NameValuePair in newHeaderList)
            {
                Flog.a(requestTag, "[headerList] " + pair.name + " -> " + pair.value)
            }

            // The log URL joins these pieces with no extra separator. For announcementId 42 the
            // last two pieces are File.separator and "42".
            val url: Array<String> = arrayOf(getUrl(), Url.announcement(), File.separator, announcementId.toString())
            val response: LightningResponse = Lightning.get(requestTag,
                url,
                newHeaderList,
                null,
                false,
                20)
            Flog.a(requestTag, "url -> " + response.getUrl())
            Flog.a(requestTag, "code -> " + response.getCode())
            // The log entry is written before throwing so it keeps the status code and headers.
            // The throw lands in the catch and ends in ErrorCode(null).
            if (Base.isNull(response.getResponse()))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    null)
                throw RuntimeException("response is null")
            }

            // A body that is not JSON makes this constructor throw; the catch below turns that
            // into a failure with ErrorCode(null) and no log entry.
            val responseJsonObject = JSONObject(response.getResponse())
            // Only state 1 counts as success. Any other state returns a failure whose ErrorCode is
            // built from the body, so the server's error stays readable.
            var stateResult: Int = getResponseState(responseJsonObject)
            if (Base.isNull(responseJsonObject) || stateResult != 1)
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    null)
                return ApiResult(false, ErrorCode(responseJsonObject))
            }

            // A missing result object throws without a mosquitoLogEntry call, so it ends in the
            // generic failure at the bottom.
            var resultJsonObject = Jason.getJSONObject(responseJsonObject, Fields.result())
            if (Base.isNull(resultJsonObject))
            {
                throw RuntimeException("response JsonObject is null or response state could not be read")
            }

            val itemJsonObject = Jason.getJSONObject(resultJsonObject, Fields.announcement())
            val ownerUserJsonObject = Jason.getJSONObject(resultJsonObject, Fields.userProfile())
            // The owner is written to the database before the item and lists are parsed, so it
            // stays stored even if a later step throws and the call returns a failure.
            val ownerUser = User(ownerUserJsonObject)
            DBAdapter.insertUserList(listOf(ownerUser))

            val item = AnnouncementItem(myUserId, itemJsonObject)
            Flog.a(requestTag, "serviceFlagList -> " + item.getServiceFlagList().size)

            val availableServiceList: MutableList<OrderCharge> = ArrayList()
            val availableCharges: JSONArray? = Jason.getJSONArray(resultJsonObject, Fields.availableCharges())
            availableCharges?.let {
                // A missing availableCharges array leaves the list empty. An element that is not
                // an object makes getJSONObject throw, and the whole request fails.
                for (i in 0 until it.length())
                {
                    val currentAvailableServiceJsonObject: JSONObject? = it.getJSONObject(i)
                    currentAvailableServiceJsonObject?.let {
                        val serviceItem = OrderCharge(it)
                        availableServiceList.add(serviceItem)
                    }
                }
            }

            val userItemList: MutableList<AnnouncementItem> = ArrayList()
            val userItemListJsonObject: JSONObject? = Jason.getJSONObject(resultJsonObject, Fields.userItems())
            // A missing userItems object or items array leaves userItemList empty rather than
            // failing the request.
            userItemListJsonObject?.let {
                val items: JSONArray? = Jason.getJSONArray(it, Fields.items())
                items?.let {
                    for (i in 0 until it.length()) {
                        val currentJsonObject: JSONObject? = it.getJSONObject(i)
                        currentJsonObject?.let {
                            val currentAnnouncementItem = AnnouncementItem(myUserId, it)
                            userItemList.add(currentAnnouncementItem)
                        }
                    }
                }
            }

            return ApiResult(true, AnnouncementActivityDetailsRequestResult(
                true, response.getCode(), null, item, ownerUser, availableServiceList, userItemList))
        }
        catch (e: Exception)
        {
            // Every exception above, including the deliberate throws, ends here and yields the
            // generic failure below.
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

    @Synchronized
    suspend fun productPriceProposal(conversationId: Long?,
                                     productOfferId: Long,
                                     priceGrosz: Int): ApiResult
    {
        val requestTag = "productPriceProposalTAG"

        try {
            val myUserId = getSecurePrefs().getLong(
                "alias_user_id", -1)

            val newHeaderList =
                getPreparedHeaderList(requestTag)

            // conversationId is not part of the body; it is only logged and passed to
            // PriceProposal.
            val newBaseParamsList: MutableList<NameValuePair> = ArrayList()
            newBaseParamsList.add(NameValuePair(Fields.productOffer(), productOfferId))
            newBaseParamsList.add(NameValuePair(Fields.price(), priceGrosz))
            for (pair: NameValuePair in newBaseParamsList)
            {
                Flog.a(requestTag, "[bodyParamsList] " + pair.name + " -> " + pair.value)
            }

            val url: Array<String> = arrayOf(getUrl(), Url.productOffer(), File.separator, Endpoint.priceProposal())

            val response: LightningResponse = Lightning.post(requestTag,
                url,
                newHeaderList,
                newBaseParamsList,
                null,
                false,
                20)

            // These lines run after the request, so they also show the URL, code and body the
            // response reports.
            Flog.a(requestTag, "price -> " + priceGrosz)
            Flog.a(requestTag, "conversationId -> " + conversationId)
            Flog.a(requestTag, "productOfferId -> " + productOfferId)
            Flog.a(requestTag, "url -> " + response.getUrl())
            Flog.a(requestTag, "code -> " + response.getCode())
            Flog.a(requestTag, "response -> " + response.getResponse())
            if (Base.isNull(response.getResponse()))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    newBaseParamsList)
                throw RuntimeException("response is null")
            }

            // response body holds no JSON object
            if (!containsJSONObject(response.getResponse()))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    newBaseParamsList)
                // This returns a failure without throwing, so a body with no JSON object never
                // reaches the JSONObject constructor below.
                return ApiResult(false, ErrorCode(null))
            }

            val responseJsonObject = JSONObject(response.getResponse())
            var stateResult: Int = getResponseState(responseJsonObject)

            if (Base.isNull(responseJsonObject) || stateResult != 1)
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    newBaseParamsList)
                return ApiResult(false, ErrorCode(responseJsonObject))
            }

            val resultJsonObject = Jason.getJSONObject(responseJsonObject, Fields.result())

            if (Base.isNull(resultJsonObject))
            {
                // Here a missing result is logged before throwing, unlike in
                // announcementDetailsActivityInformation.
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.getCode(),
                    requestTag,
                    response.getResponse(),
                    newHeaderList,
                    newBaseParamsList)
                throw RuntimeException("response JsonObject is null or response state could not be read")
            }

            // The proposal is only logged; a success result carries no payload.
            val priceProposalJsonObject: PriceProposal = PriceProposal(conversationId, resultJsonObject)
            Flog.a(requestTag, "priceProposal -> " + priceProposalJsonObject)

            val productOwnerJsonObject: JSONObject? = Jason.getJSONObject(resultJsonObject, Fields.owner())

            // The owner is optional and is stored only when the result holds one.
            productOwnerJsonObject?.let {
                val user = User(it)
                DBAdapter.insertUserList(listOf(user))
            }

            val productOfferJsonObject: JSONObject? = Jason.getJSONObject(resultJsonObject, Fields.productOffer())
            productOfferJsonObject?.let {
                ProductOffer(myUserId, resultJsonObject)
            }
            return ApiResult(true, null)
        }
        catch (e: Exception)
        {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

}
