package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// Password reset requests: each posts a request, logs the outcome and maps the server reply to an ApiResult.
object ApiRequestHandler : CoroutineScope {

    // użytkownik wpisuje mail i chce jego reset hasła
    @Synchronized
    suspend fun requestResetPassword(email : String): ApiResult {
        // Every path below ends in an ApiResult. Any exception, including a JSON parse failure,
        // becomes a failed result with ErrorCode(null) instead of reaching the caller.
        try {
            val nameValuePairsList = mutableListOf<NameValuePair>()
            nameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.email(), email))
            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.publicSecurity(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.resetPasswordRequest()
            )

            // The URL travels as separate parts. For logging they are joined with no separator, so
            // the logged URL shows the same text as the parts in order.
            val apiServicesResponseClass = Lightning.post(
                    "requestResetPasswordTAG",
                    url, null, nameValuePairsList,
                    null, false
            )
            Flog.a("requestResetPasswordTAG", "email -> " + SecretKeyProvider.API.Fields.email() + " == " + email)
            Flog.a("requestResetPasswordTAG", "code -> " + apiServicesResponseClass.code)
            Flog.a("requestResetPasswordTAG", "response -> " + apiServicesResponseClass.response)
            if (Base.isNull(apiServicesResponseClass.response)) {
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "requestResetPasswordTAG", apiServicesResponseClass.response, null, nameValuePairsList)
                // With no body there is nothing to parse, so the error code carries no JSON.
                return ApiResult(false, ErrorCode(null))
            }

            // The !! holds only because Base.isNull rejected a missing response just above.
            if (!containsJSONObject(apiServicesResponseClass.response!!)) {
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "requestResetPasswordTAG", apiServicesResponseClass.response, null, nameValuePairsList)
                return ApiResult(false, ErrorCode(null))
            }

            // org.json throws JSONException on malformed text, which the catch block turns into a
            // failed result.
            val jsonObject = JSONObject(apiServicesResponseClass.response)
            if (!Base.isNull(jsonObject)) {
                val result = getResponseState(jsonObject)
                // Only state 1 counts as success. Any other state returns the parsed JSON inside
                // ErrorCode, so the caller can read the server's error.
                if (result == 1) {
                    val responseResult = getResponseResult(jsonObject)
                    // State 1 without a result object is still treated as a failure.
                    if (!Base.isNull(responseResult)) {
                        return ApiResult(true, result = responseResult)
                    } else {
                        mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "requestResetPasswordTAG", apiServicesResponseClass.response, null, nameValuePairsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                } else {
                    mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "requestResetPasswordTAG", apiServicesResponseClass.response, null, nameValuePairsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            } else {
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "requestResetPasswordTAG", apiServicesResponseClass.response, null, nameValuePairsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    // używamy tokena resetu, by podać nowe hasło
    @Synchronized
    suspend fun resetPassword(resetRequestToken: String, password: String, passwordRepeat: String): ApiResult {
        try {
            // Only the lengths of the token and password are logged, never their values.
            Flog.a("resetPasswordTAG", "resetRequestToken -> " + resetRequestToken.length)
            Flog.a("resetPasswordTAG", "password -> " + password.length)
            val nameValuePairsList = mutableListOf<NameValuePair>()
            nameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.resetRequestToken(), resetRequestToken))
            nameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordFirst(), password))
            nameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordSecond(), passwordRepeat))
            // This masked copy has the same keys as the real request but "***" values. It is what
            // mosquitoLogEntry receives on every failure path, so the token and passwords never
            // reach that log. The real list goes only to Lightning.post.
            val loggedNameValuePairsList = mutableListOf<NameValuePair>()
            loggedNameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.resetRequestToken(), "***"))
            loggedNameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordFirst(), "***"))
            loggedNameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordSecond(), "***"))

            val url = arrayOf(
                    getUrl(),
                    SecretKeyProvider.API.Url.publicSecurity(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.resetPassword()
            )

            // This request is built the same way as the one in requestResetPassword, and only the
            // endpoint differs.
            val apiServicesResponseClass = Lightning.post(
                    "resetPasswordTAG",
                    url, null, nameValuePairsList,
                    null, false
            )
            Flog.a("resetPasswordTAG", "resetRequestToken -> " + SecretKeyProvider.API.Fields.resetRequestToken() + " == " + resetRequestToken.length)
            Flog.a("resetPasswordTAG", "code -> " + apiServicesResponseClass.code)
            Flog.a("resetPasswordTAG", "response -> " + apiServicesResponseClass.response)
            if (Base.isNull(apiServicesResponseClass.response)) {
                // Every failure branch passes the masked list, not nameValuePairsList.
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "resetPasswordTAG", apiServicesResponseClass.response, null, loggedNameValuePairsList)
                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(apiServicesResponseClass.response!!)) {
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "resetPasswordTAG", apiServicesResponseClass.response, null, loggedNameValuePairsList)
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(apiServicesResponseClass.response)
            if (!Base.isNull(jsonObject)) {
                val result = getResponseState(jsonObject)
                // Same rule as for the reset request: state 1 plus a non-null result is the only
                // success.
                if (result == 1) {
                    val responseResult = getResponseResult(jsonObject)
                    if (!Base.isNull(responseResult)) {
                        return ApiResult(true, result = responseResult)
                    } else {
                        mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "resetPasswordTAG", apiServicesResponseClass.response, null, loggedNameValuePairsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                } else {
                    mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "resetPasswordTAG", apiServicesResponseClass.response, null, loggedNameValuePairsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            } else {
                mosquitoLogEntry(url.joinToString(""), apiServicesResponseClass.code, "resetPasswordTAG", apiServicesResponseClass.response, null, loggedNameValuePairsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
}
