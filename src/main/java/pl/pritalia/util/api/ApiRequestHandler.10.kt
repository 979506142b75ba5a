package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun userProfileUpdate(userInfo: User, profile: UserProfile): ApiResult {
        try {
            val bodyParamsList = ArrayList<NameValuePair>()
            // First and last name are sent only when set; the remaining fields are always sent,
            // even when empty.
            if (!Base.isNull(profile.firstName)) bodyParamsList.add(
                NameValuePair(SecretKeyProvider.API.Fields.firstName(), profile.firstName)
            )
            if (!Base.isNull(profile.lastName)) bodyParamsList.add(
                NameValuePair(SecretKeyProvider.API.Fields.lastName(), profile.lastName)
            )
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.gender(), profile.gender.type))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.address(), profile.address))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.phone(), profile.phone))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.bankAccount(), profile.bankAccount))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.about(), profile.about))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.agreeMarketing(), Base.booleanToInt(userInfo.agreeMarketing)))
            for (item in bodyParamsList) {
                Flog.a("userProfileUpdateTAG", "[bodyParamsList][userProfileGender] " + item.name + " -> " + item.value)
            }
            val urlParams: Array<String> = arrayOf(getUrl(), SecretKeyProvider.API.Url.userProfile(), File.separator, SecretKeyProvider.API.Endpoint.update())
            val requestTag = "userProfileUpdateTAG"
            val headerParamsList = getPreparedHeaderList(requestTag)
            val response = Lightning.post(requestTag, urlParams, headerParamsList, bodyParamsList, null, false)
            Flog.a(requestTag, "code -> " + response.code)
            Flog.a(requestTag, "[userProfileGender] response -> " + response.response)
            // The parts are joined with no extra separators, so the logged URL matches the one
            // requested.
            val fullUrl = urlParams.joinToString("")
            val code = response.code
            val message = requestTag
            val responseText = response.response
            val sentHeaderParams = headerParamsList
            val sentBodyParams = bodyParamsList
            // Every failure path records the full request and response through mosquitoLogEntry
            // before returning a failed ApiResult.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(fullUrl, code, message, responseText, sentHeaderParams, sentBodyParams)
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(fullUrl, code, message, responseText, sentHeaderParams, sentBodyParams)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(response.response)
            // Only a response state of exactly 1 counts as success; any other value is passed to
            // ErrorCode with the parsed body.
            if (Base.isNull(jsonObject) || !(getResponseState(jsonObject) == 1)) {
                mosquitoLogEntry(fullUrl, code, message, responseText, sentHeaderParams, sentBodyParams)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            val resultJSONObject = getResponseResult(jsonObject)
            if (Base.isNull(resultJSONObject)) {
                mosquitoLogEntry(fullUrl, code, message, responseText, sentHeaderParams, sentBodyParams)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            val userProfileInformation = getUserProfileInformation(requestTag, resultJSONObject)
            // Each half of the pair is stored on its own, so a response with only a user or only a
            // profile still saves that part.
            userProfileInformation?.first?.let { DBAdapter.insertUserList(listOf(it)) }
            userProfileInformation?.second?.let { DBAdapter.insertUserProfileList(listOf(it)) }
            Flog.a(requestTag, "userInfo -> " + userProfileInformation?.first)
            Flog.a(requestTag, "userProfile -> " + userProfileInformation?.second)
            // The payload may be null when the result could not be turned into user data.
            return ApiResult(true, userProfileInformation)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun userChargeTypeList(): ApiResult {
        // The stored user id is read but not used by this request
        getSecurePrefs().getLong("alias_user_id", -1L)
        // These are built before the try, so an exception here reaches the caller instead of a
        // failed ApiResult.
        val requestTag = "userChargeTypeListTAG"
        val headerParamsList = getPreparedHeaderList(requestTag)
        val urlParams: Array<String> = arrayOf(getUrl(), SecretKeyProvider.API.Endpoint.chargeType(), File.separator)
        try {
            val response = Lightning.get(requestTag, urlParams, headerParamsList, null, false, 20)
            Flog.a(requestTag, "url -> " + response.url)
            Flog.a(requestTag, "code -> " + response.code)
            Flog.a(requestTag, "response -> " + response.response)
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(urlParams.joinToString(""), response.code, requestTag, response.response, headerParamsList, null)
                // Thrown only to reach the catch below, so the caller gets the same failed result
                // as other errors and the message is logged.
                throw RuntimeException("response is null")
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(urlParams.joinToString(""), response.code, requestTag, response.response, headerParamsList, null)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(response.response)
            if (Base.isNull(jsonObject) || !(getResponseState(jsonObject) == 1)) {
                mosquitoLogEntry(urlParams.joinToString(""), response.code, requestTag, response.response, headerParamsList, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            // On success the body is not read further, so callers get no payload.
            return ApiResult(true, null)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
