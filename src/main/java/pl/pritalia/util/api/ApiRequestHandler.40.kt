package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    private var tokenRefreshInProgress = AtomicBoolean(false)

    @Synchronized
    suspend fun updateFavourite(type: CategoryType, add: Boolean, id: Long): ApiResult {
        val requestTag: String =
            if (CategoryType.PRODUCT == type) {
                "productFavouriteTAG"
            } else {
                "announcementFavouriteTAG"
            }
        try {
            // -1 is the fallback when no user id is stored, and it is passed unchanged to the
            // count update below.
            val userId: Long =
                getSecurePrefs().getLong("alias_user_id", -1L)
            // The body stays empty; the item id travels only in the URL path.
            val bodyParamsList: MutableList<NameValuePair> =
                ArrayList()
            val headerParamsList: List<NameValuePair> = getPreparedHeaderList(requestTag)
            // Joined with no delimiter, so File.separator supplies each slash, e.g. base + offer
            // path + "/" + favorite endpoint + "/" + 42.
            val urlParts = arrayOf<String?>(
                getUrl(),
                if (CategoryType.PRODUCT == type) {
                    SecretKeyProvider.API.Url.productOffer()
                } else {
                    SecretKeyProvider.API.Url.announcement()
                },
                File.separator,
                SecretKeyProvider.API.Endpoint.favorite(),
                File.separator,
                id.toString(),
            )
            // POST adds the favourite and DELETE removes it, with the same tag, URL, headers,
            // empty body and timeout argument.
            val lightningResponse: LightningResponse =
                if (add) {
                    Lightning.post(
                        requestTag,
                        urlParts,
                        headerParamsList,
                        bodyParamsList,
                        null,
                        false,
                        20,
                    )
                } else {
                    Lightning.delete(
                        requestTag,
                        urlParts,
                        headerParamsList,
                        bodyParamsList,
                        false,
                        20,
                    )
                }

            Flog.a(
                requestTag,
                "add -> $add / productOfferId -> $id"
            )
            Flog.a(requestTag, "code -> " + lightningResponse.code)
            Flog.a(requestTag, "response -> " + lightningResponse.response)
            // A null response and a body that is not a JSON object both fail with an empty
            // ErrorCode. Only a parsed object whose state is not 1 passes its JSON to ErrorCode.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlParts.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null),
                )
            }
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlParts.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null),
                )
            }
            val createdOfferJSONObject: JSONObject =
                JSONObject(lightningResponse.response)
            // Only state 1 counts as success; a missing or unreadable state reads as 0.
            if (!Base.isNull(createdOfferJSONObject)
                && getResponseState(createdOfferJSONObject) == 1
            ) {
                // If the result field is missing, getJSONObject throws and the catch below returns
                // the shared failure result.
                val resultJsonObject: JSONObject =
                    createdOfferJSONObject.getJSONObject(SecretKeyProvider.API.Fields.result())
                // Each count missing from result defaults to 0, and that 0 is stored as the user's
                // count.
                val favProductsCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.favoriteProductOffersCount(), 0
                )
                val favAnnouncementsCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.favoriteAnnouncementsCount(), 0
                )
                val soldProductOffersCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.soldProductOffersCount(), 0
                )
                val boughtProductOffersCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.boughtProductOffersCount(), 0
                )
                val announcementsCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.announcementsCount(), 0
                )
                val recommendedUsersCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.recommendedUsersCount(), 0
                )
                val recommendingUsersCount: Int = Jason.getInt(
                    resultJsonObject, SecretKeyProvider.API.Fields.recommendingUsersCount(), 0
                )
                Flog.a(
                    requestTag,
                    "favProductsCount -> " + favProductsCount
                            + " / favAnnouncementsCount -> " + favAnnouncementsCount
                            + " / soldProductOffersCount -> " + soldProductOffersCount
                            + " / boughtProductOffersCount -> " + boughtProductOffersCount
                            + " / announcementsCount -> " + announcementsCount
                            + " / recommendedUsersCount -> " + recommendedUsersCount
                            + " / recommendingUsersCount -> " + recommendingUsersCount

                )
                // The server's counts overwrite the stored ones after both add and remove, instead
                // of recalculating locally.
                DBAdapter.updateUserCountValues(
                    userId, favProductsCount, favAnnouncementsCount, soldProductOffersCount,
                    boughtProductOffersCount, announcementsCount, recommendedUsersCount,
                    recommendingUsersCount,
                )

                return ApiResult(
                    true,
                    null,
                )
            } else {
                mosquitoLogEntry(
                    urlParts.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                        ErrorCode(createdOfferJSONObject),
                )
            }
        } catch (e: Exception) {
            // Any exception, including JSON parse errors, falls through to the failure result at
            // the end.
            Flog.adv(
                false,
                EventType.EXCEPTION,
                javaClass,
                e.message,
            )
            e.printStackTrace()
        }
        return ApiResult(
            false,
            ErrorCode(null),
        )
    }

    /**
     * Header order is the app version first, then the auth token, which is added only when one is
     * available.
     */
    private suspend fun getPreparedHeaderList(requestTag: String?): List<NameValuePair> {
        val headerParamsList: MutableList<NameValuePair> =
            ArrayList<NameValuePair>(7)
        headerParamsList.add(NameValuePair("APP_VERSION", "1.5.2 Release"))
        val token = getUserToken(requestTag)
        if (!Base.isNull(token)) {
            headerParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.xAuthToken(),
                    token
                )
            )
        }
        for (i in headerParamsList) {
            // the auth token value is masked in the log
            Flog.a(
                requestTag,
                "[getPreparedHeaderList] " + i.name + " -> "
                        + (if (i.name == SecretKeyProvider.API.Fields.xAuthToken()) "***" else i.value)
            )
        }
        return headerParamsList
    }

    private suspend fun getPublicHeaderList(requestTag: String?): List<NameValuePair> {
        val headerParamsList: MutableList<NameValuePair> =
            ArrayList<NameValuePair>(7)
        for (i in headerParamsList) {
            Flog.a(requestTag, "[getPreparedHeaderList] " + i.name + " -> " + i.value)
        }
        return headerParamsList
    }

    private suspend fun getPreparedBodyParamList(requestTag: String?): List<NameValuePair> {
        val bodyParamsList: MutableList<NameValuePair> =
            ArrayList<NameValuePair>(7)
        // The mobile token field is added only when an access token exists; the decoded refresh
        // token may be null and is passed along as is.
        val token: String? = getUserToken(requestTag)
        val refreshToken: String? = SecretKeyProvider.decode(
            getSecurePrefs().getString("alias_mobile_token", null)
        )
        if (!Base.isNull(token)) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.mobileToken(),
                    SecretKeyProvider.API.Values.mobileTokenBase64(token, refreshToken)
                )
            )
        }
        return bodyParamsList
    }



    /**
     * Returns null if building User or UserProfile throws. The profile is keyed by the parsed
     * user's id.
     */
    private fun getUserProfileInformation(
        requestTag: String?,
        responseJsonObject: JSONObject,
    ): Pair<User, UserProfile>? {
        try {
            val resultProfileJsonObject: JSONObject? = Jason.getJSONObject(
                responseJsonObject, SecretKeyProvider.API.Fields.profile()
            )
            val resultUserJsonObject: JSONObject? =
                Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.user())
            Flog.a(requestTag, "resultUserJsonObject -> $resultUserJsonObject")
            val user = User(resultUserJsonObject)
            val userProfile = UserProfile(
                user.getId(), resultProfileJsonObject
            )
            Flog.a(requestTag, "user -> $user")
            Flog.a(requestTag, "userProfile -> $userProfile")
            return Pair(user, userProfile)
        } catch (e: Exception) {
        }
        return null
    }

    private fun getResponseResult(responseJsonObject: JSONObject): JSONObject? {
        try {
            return Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
        } catch (e: Exception) {
        }
        return null
    }

    private fun getResponseResultArray(responseJsonObject: JSONObject): JSONArray? {
        try {
            return Jason.getJSONArray(responseJsonObject, SecretKeyProvider.API.Fields.result())
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Returns 0 both when state is absent and when reading it throws, so callers cannot tell
     * either case from an explicit 0.
     */
    private fun getResponseState(responseJsonObject: JSONObject): Int {
        try {
            return Jason.getInt(responseJsonObject, SecretKeyProvider.API.Fields.state(), 0)
        } catch (e: Exception) {
        }
        return 0
    }

    private suspend fun getUserToken(requestTag: String?): String? {
        Log.d("getUserToken", "[$requestTag] token.isValid -> ${ApiUserAccessToken.isValid()}")
        // wait while another token refresh is in progress
        while (tokenRefreshInProgress.get()) {
            Log.d("getUserToken", "[$requestTag] currently in use. waiting")
            // Polls every millisecond until no other caller holds the refresh flag.
            delay(1L)
        }
        // A refresh is attempted only when the stored token is invalid and a user is logged in;
        // otherwise the current token, possibly null, is returned.
        if (!ApiUserAccessToken.isValid() && getSessionManager().loggedUserId.value != null) {
            tokenRefreshInProgress.set(true)
            refresh()
        }
        // Cleared after the check whether or not a refresh ran.
        tokenRefreshInProgress.set(false)
        Log.d("getUserToken", "[$requestTag] token.isNull -> ${ApiUserAccessToken.token == null}")
        return ApiUserAccessToken.token
    }

    private fun logResponseDataList(tag: String?, bodyParamsList: List<NameValuePair>?) {
        // Logs nothing for a null tag or a null or empty list, and skips null entries.
        if (Base.isNull(tag) || Base.isNull(bodyParamsList) || bodyParamsList!!.isEmpty()) {
            return
        }
        Log.d(tag!!, "[<-- logResponseDataList -->]")
        for (valuePair in bodyParamsList) {
            if (Base.isNull(valuePair)) continue
            Log.d(tag, valuePair.name + " -> " + valuePair.value)
        }
        Log.d(tag, "[<--| logResponseDataList |-->]")
    }


    /**
     * Only checks that the text parses; the parsed object is discarded. A null response counts as
     * unparseable.
     */
    private fun containsJSONObject(response: String?): Boolean {
        try {
            JSONObject(response ?: "")
            return true
        } catch (e: JSONException) {
        }
        return false
    }


    /**
     * Same check as containsJSONObject, for a top-level array.
     */
    private fun containsJSONArray(response: String?): Boolean {
        try {
            JSONArray(response ?: "")
            return true
        } catch (e: JSONException) {
        }
        return false
    }


    /**
     * Adding always increments. Removing from a count of 0 or less yields 0 rather than going
     * lower. For example, adding on 3 gives 4, removing on 3 gives 2, and removing on 0 gives 0.
     */
    private fun getRecalculatedFavouriteCount(add: Boolean, favCount: Int): Int {
        return if (favCount > 0) {
            if (add) favCount + 1 else favCount - 1
        } else {
            if (add) favCount + 1 else 0
        }
    }

}
