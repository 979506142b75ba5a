package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {
    private const val SPN_AUTH_TOKEN = "alias_user_token"
    private const val SPN_FCM_TOKEN = "alias_fcm_token"
    private const val SPN_INSTALLATION_ID = "alias_mobile_token"
    private const val SPN_USER_ID = "alias_user_id"
    private const val SPN_LOGGED_IN_MILLIS = "alias_user_last_logged_in_millis"
    private const val SPN_LOGGED_VALID_UNTIL_MILLIS = "alias_user_last_logged_valid_until_millis"
    private const val SPN_LOGGED_IN = "alias_logged_in"

    private const val TOKEN_REFRESH_LOG_TAG = "refreshTAG"

    /**
     * Must be assigned before refresh() runs. Reading it unset throws, and the catch below turns
     * that into a failed ApiResult.
     */
    private lateinit var datePattern: String

    @org.jetbrains.annotations.NotNull
    override val coroutineContext: CoroutineContext = Dispatchers.Default


        
    // Auth ----------------------------------------------------------------------------
    @Synchronized
    suspend fun refresh(): ApiResult {
        try {
            // Params & Headers
            // Set body params (if there aren't, create empty list)
            val bodyParams = ArrayList<NameValuePair>(2)

            // The mobile token is built from the stored auth token and the decoded installation
            // id. Both prefs reads may return null.
            val mobileToken = SecretKeyProvider.API.Values.mobileTokenBase64(securePrefs.getString(SPN_AUTH_TOKEN, null), SecretKeyProvider.decode(securePrefs.getString(SPN_INSTALLATION_ID, null)))

            Flog.a(TOKEN_REFRESH_LOG_TAG, "mobileToken -> [hidden]")

            bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.mobileToken(), mobileToken))


            // Create URL, where we want to put request
            // Separate between parts, could be page/ID/more info
            val urlArray = arrayOf(url, SecretKeyProvider.API.Url.security(), File.separator, SecretKeyProvider.API.Endpoint.refresh())

            // Set header params (if there aren't, create empty list)
            val headerParams = ArrayList<NameValuePair>(2)
            // The auth header is sent only when a token is already stored, so a refresh with no
            // prior login goes out without it.
            val loginToken = securePrefs.getString(SPN_AUTH_TOKEN, null)
            if (!Base.isNull(loginToken)) {
                headerParams.add(NameValuePair(SecretKeyProvider.API.Fields.xAuthToken(), loginToken))
            }

            // POST request
            val lightningResponse = Lightning.post(TOKEN_REFRESH_LOG_TAG, urlArray, headerParams, bodyParams, null, false, 1)

            Flog.a(TOKEN_REFRESH_LOG_TAG, "code -> ${lightningResponse.code}")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] response -> [hidden]")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "userId -> ${securePrefs.getLong(SPN_USER_ID, 0)}")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "userInfo -> ${DBAdapter.getUserInfo(securePrefs.getLong(SPN_USER_ID, 0))}")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "userProfile -> ${DBAdapter.getUserProfile(securePrefs.getLong(SPN_USER_ID, 0))}")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "userToken -> [hidden]")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "pushToken -> [hidden]")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "prefs.mobileToken -> [hidden]")
            Flog.a(TOKEN_REFRESH_LOG_TAG, "response -> [hidden]")

            // Check if response is null and handle errors
            if (Base.isNull(lightningResponse.response)) {
                // A missing body yields ErrorCode(null), because there is no server payload to
                // report.
                mosquitoLogEntry(urlArray.joinToString(""), lightningResponse.code, "refreshTAG", lightningResponse.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            // Check if response is valid JSON
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(urlArray.joinToString(""), lightningResponse.code, "refreshTAG", lightningResponse.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            // Check again if response is valid JSON
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(urlArray.joinToString(""), lightningResponse.code, "refreshTAG", lightningResponse.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            // Extract JSON object from response
            val jsonObject = JSONObject(lightningResponse.response!!)

            // Check if response is valid status
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(urlArray.joinToString(""), lightningResponse.code, "refreshTAG", lightningResponse.response, headerParams, bodyParams)
                // Only this failure passes the parsed body to ErrorCode. Earlier failures pass
                // null because no JSON object was available.
                return ApiResult(false, ErrorCode(jsonObject))
            }

            // Extract result from JSON object
            val result = getResponseResult(jsonObject)

            // Check if extracted result is null
            if (Base.isNull(result)) {
                mosquitoLogEntry(urlArray.joinToString(""), lightningResponse.code, "refreshTAG", lightningResponse.response, headerParams, bodyParams)
                return ApiResult(false, false)
            } else {
                val userToken = Jason.getString(result, SecretKeyProvider.API.Fields.userToken())
                val lastLoggedAt = Jason.getString(result, SecretKeyProvider.API.Fields.lastLoggedAt())
                // Both timestamps are parsed with the same datePattern and a Polish locale, so the
                // server's format must match datePattern.
                val lastLoggedAtMillis = DateUtil.dateStringToMillis(lastLoggedAt, datePattern, Locale.forLanguageTag("PL"))
                val validUntil = Jason.getString(result, SecretKeyProvider.API.Fields.validUntil())
                val validUntilMillis = DateUtil.dateStringToMillis(validUntil, datePattern, Locale.forLanguageTag("PL"))

                // The new token is written to sessionManager and also to securePrefs below, so
                // both hold the same value after success.
                sessionManager.saveAuthToken(userToken)

                Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] userToken -> [hidden]")
                Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] lastLoggedAt -> $lastLoggedAt")
                Flog.a(TOKEN_REFRESH_LOG_TAG, "lastLoggedAtMillis -> $lastLoggedAtMillis")
                Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] validUntil -> $validUntil")
                Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] validUntilMillis -> $validUntilMillis")
                Flog.a(TOKEN_REFRESH_LOG_TAG, "[getUserToken] nowMillis -> ${System.currentTimeMillis()}")

                // The token and both timestamps are stored before the logged-in flag, so the flag
                // becomes true only after they are written. For example, a validUntil of 10:00 is
                // stored as 09:00 (validUntilMillis minus 3,600,000).
                securePrefs.insertString(false, SPN_AUTH_TOKEN, userToken)
                securePrefs.insertLong(false, SPN_LOGGED_IN_MILLIS, lastLoggedAtMillis)
                // Treat the session as expiring one hour before the server's limit
                securePrefs.insertLong(false, SPN_LOGGED_VALID_UNTIL_MILLIS, validUntilMillis - TimeUnit.HOURS.toMillis(1))
                securePrefs.insertBoolean(false, SPN_LOGGED_IN, true)


                return ApiResult(true, result)
            }
        } catch (e: Exception) {
            // Any exception becomes a failure with ErrorCode(null) and is never rethrown. This
            // includes JSON parsing errors, date parsing errors and an unset datePattern.
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()

            Flog.a(TOKEN_REFRESH_LOG_TAG, "Exception -> ${e.message}")

            return ApiResult(false, ErrorCode(null))
        }
    }

}
