package pl.pritalia.util.api

import android.os.Build
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    //: ---------- U S E R ----------

    @Synchronized
    suspend fun logUser(
        email: String,
        password: String
    ): ApiResult {
        try {
            //: region [body_params_list]
            val bodyParamsList = ArrayList<NameValuePair>(10)
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.email(), email))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.deviceManufacturer(), Build.MANUFACTURER))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.deviceModel(), Build.MODEL))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.password(), password))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.pushToken(), securePrefs.getString("alias_fcm_token")))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.systemName(), SecretKeyProvider.API.Values.android()))
            //: endregion

            val url = arrayOf(getUrl(), SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.login())
            val logUserTAG = "logUserTAG"
            val loggedParamsList = maskedParams(bodyParamsList, password)

            for (entry in bodyParamsList) {
                // Masking is by value, so a field whose value equals the password is also shown as
                // "***".
                val loggedValue = if (entry.value == password) "***" else entry.value
                Flog.a(logUserTAG, "[bodyParamsList] ${entry.name} -> $loggedValue")
            }

            val response = Lightning.post(
                logUserTAG,
                url,
                null,
                bodyParamsList,
                null,
                false
            )

            Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.pushToken()} -> ${securePrefs.getString("alias_fcm_token")}")

            Flog.a(logUserTAG, "code -> ${response.code}")
            Flog.a(logUserTAG, "response -> ${response.response}")

            // With no body there is no JSON to read, so ErrorCode gets null.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    logUserTAG,
                    response.response,
                    null,
                    loggedParamsList
                )
                return ApiResult(false, ErrorCode(null))
            } else if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    logUserTAG,
                    response.response,
                    null,
                    loggedParamsList
                )
                return ApiResult(false, ErrorCode(null))
            } else if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    logUserTAG,
                    response.response,
                    null,
                    loggedParamsList
                )
                return ApiResult(false, ErrorCode(null))
            } else {
                val jsonObject = JSONObject(response.response)

                // Success requires a response state of exactly 1. Any other state returns the
                // parsed object so the error code can be read from it.
                if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                    mosquitoLogEntry(url.joinToString(""), response.code, logUserTAG, response.response, null, loggedParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                } else {
                    val responseJsonObject = getResponseResult(jsonObject)
                    if (!Base.isNull(responseJsonObject)) {
                        // The id is read as an int with a default of -1, then widened to Long, so
                        // a missing id is stored as -1.
                        val userId: Long = Jason.getInt(responseJsonObject, SecretKeyProvider.API.Fields.id(), -1).toLong()
                        // The logged user id is updated before any date or token parsing, so an
                        // exception below returns failure while this id stays changed.
                        sessionManager.updateLoggedUserId(userId)

                        val roles = Jason.getString(responseJsonObject, SecretKeyProvider.API.Fields.roles())
                        val userToken = Jason.getString(responseJsonObject, SecretKeyProvider.API.Fields.userToken())

                        val lastLoggedAt = Jason.getString(responseJsonObject, SecretKeyProvider.API.Fields.lastLoggedAt())
                        // Both timestamps are parsed with the same datePattern and Polish locale
                        // before being stored as millis.
                        val lastLoggedAtInMillis = DateUtil.dateStringToMillis(lastLoggedAt, datePattern, Locale.forLanguageTag("PL"))
                        val validUntil = Jason.getString(responseJsonObject, SecretKeyProvider.API.Fields.validUntil())
                        val validUntilInMillis = DateUtil.dateStringToMillis(validUntil, datePattern, Locale.forLanguageTag("PL"))

                        sessionManager.saveAuthToken(userToken)

                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.id()} -> $userId")
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.roles()} -> $roles")
                        // The user token is never written to the log.
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.userToken()} -> ***")
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.lastLoggedAt()} -> $lastLoggedAt")
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.lastLoggedAt()} -> $lastLoggedAtInMillis")
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.validUntil()} -> $validUntil")
                        Flog.a(logUserTAG, "${SecretKeyProvider.API.Fields.validUntil()} -> $validUntilInMillis")

                        securePrefs.insertLong(false, "alias_user_id", userId)
                        // get from response
                        securePrefs.insertString(false, "alias_user_token", userToken)
                        // The stored username is the email the user typed, not a value from the
                        // response.
                        securePrefs.insertString(false, "alias_username", email)
                        // get from response
                        securePrefs.insertString(false, "alias_user_role", roles)

                        securePrefs.insertLong(false, "alias_user_last_logged_in_millis", lastLoggedAtInMillis)
                        securePrefs.insertLong(false, "alias_user_last_logged_valid_until_millis", validUntilInMillis)
                        // The logged-in flag is written last, so it is set only after every
                        // earlier write finished without throwing.
                        securePrefs.insertBoolean(false, "alias_logged_in", true)

                        return ApiResult(true, responseJsonObject)
                    } else {
                        //: 'response_state' is set to 1 but 'result' is null.
                        //: Let's log it. Mosquitto.
                        mosquitoLogEntry(url.joinToString(""), response.code, logUserTAG, response.response, null, loggedParamsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception, whether network, JSON or date parsing, ends here and gives the same
            // failure as an empty response: ErrorCode(null).
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, exception.message)
            exception.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun registerUser(
        login: String,
        email: String,
        password: String,
        agreeTerms: Boolean,
        agreeMarketing: Boolean
    ): ApiResult {
        try {
            val bodyParamsList = ArrayList<NameValuePair>(10)
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.username(), login))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.email(), email))
            // The same password is sent for both password fields, so the confirmation always
            // matches.
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordFirst(), password))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordSecond(), password))
            // Booleans are sent as the string form of Base.booleanToInt.
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.agreeMarketing(), Base.booleanToInt(agreeMarketing).toString()))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.agreeTerms(), Base.booleanToInt(agreeTerms).toString()))

            val url = arrayOf(getUrl(), SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.register())
            val registerUserTAG = "registerUserTAG"
            // Only this masked copy is passed to the log entries. The real list goes to the
            // server.
            val loggedParamsList = maskedParams(bodyParamsList, password)

            val response = Lightning.post(
                registerUserTAG,
                url,
                null,
                bodyParamsList,
                null,
                false
            )

            // Here the params are logged after the request, while logUser logs them before it.
            for (entry in bodyParamsList) {
                val loggedValue = if (entry.value == password) "***" else entry.value
                Flog.a(registerUserTAG, "[bodyParamsList] ${entry.name} -> $loggedValue")
            }

            Flog.a(registerUserTAG, "code -> ${response.code}")
            Flog.a(registerUserTAG, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    registerUserTAG,
                    response.response,
                    null,
                    loggedParamsList
                )
                return ApiResult(false, ErrorCode(null))
            } else if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    registerUserTAG,
                    response.response,
                    null,
                    loggedParamsList
                )
                return ApiResult(false, ErrorCode(null))
            } else {
                val jsonObject = JSONObject(response.response)
                if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                    mosquitoLogEntry(url.joinToString(""), response.code, registerUserTAG, response.response, null, loggedParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                } else {
                    val responseJsonObject = getResponseResult(jsonObject)
                    // A state of 1 with a non-null result is the only success path.
                    if (!Base.isNull(responseJsonObject)) {
                        return ApiResult(true, responseJsonObject)
                    } else {
                        //: 'response_state' is set to 1 but 'result' is null.
                        //: Let's log it. Mosquitto.
                        mosquitoLogEntry(url.joinToString(""), response.code, registerUserTAG, response.response, null, loggedParamsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                }
            }
        } catch (exception: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, exception.message)
            exception.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Copies the list for logging, replacing the value of every entry equal to the secret with
     * "***". Any field that happens to equal the password is masked too, and entries that don't
     * match are the same objects as in the original list.
     */
    private fun maskedParams(params: ArrayList<NameValuePair>, secret: String): ArrayList<NameValuePair> {
        val masked = ArrayList<NameValuePair>(params.size)
        for (entry in params) {
            masked.add(if (entry.value == secret) NameValuePair(entry.name, "***") else entry)
        }
        return masked
    }

}
