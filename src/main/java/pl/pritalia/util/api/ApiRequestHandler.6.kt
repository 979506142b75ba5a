package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

@Suppress("unused")
object ApiRequestHandler : CoroutineScope {

    /**
     * Every coroutine launched through this object runs on the IO dispatcher under one shared Job,
     * so cancelling that Job cancels all of them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    /**
     * On a suspend function the monitor is held only while the body runs without suspending, so
     * two calls can still overlap once one of them suspends.
     */
    @Synchronized
    suspend fun changePassword(oldPassword: String, newPassword: String, newPasswordRepeat: String) : ApiResult {

        val reqName: String = "changePasswordTAG"

        try {

            // 7 is only the starting capacity; the list holds three entries.
            val bodyParamsList: MutableList<NameValuePair> = ArrayList(7).apply {

                add(NameValuePair(SecretKeyProvider.API.Fields.oldPassword(), oldPassword))
                add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordFirst(), newPassword))
                add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordSecond(), newPasswordRepeat))
            }

            // Values are passwords, so only the field names are logged
            bodyParamsList.forEach { f -> Flog.a(reqName, "[bodyParamsList] " + f.name + " -> ***") }

            val configUrl: Array<out String> = arrayOf(getUrl(), SecretKeyProvider.API.Url.security(), File.separator, SecretKeyProvider.API.Endpoint.changePassword())
            val headerParamsList: List<NameValuePair>? = getPreparedHeaderList(reqName)
            // Headers are masked before logging, and a null header list stays null in the log.
            val loggedHeaders = headerParamsList?.let { maskValues(it) }
            val loggedBody = maskValues(bodyParamsList)

            val connectionResult: LightningResponse = Lightning.post(
                reqName,
                configUrl,
                headerParamsList,
                bodyParamsList,
                null,
                false
            )

            Flog.a(reqName, "code -> " + connectionResult.code)
            Flog.a(reqName, "response -> " + connectionResult.response)

            // The failure checks run in order: no response, no JSON object, state not 1, empty
            // result. Each one logs the masked request and returns failure. The error code is
            // empty until a body has been parsed.
            if (Base.isNull(connectionResult.response)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, loggedHeaders, loggedBody)

                return ApiResult(false, ErrorCode(null))
            }

            // The org.json constructor throws on text that is not a JSON object, so this check
            // comes first. Without it, the failure would reach the catch block and skip the log
            // entry.
            if (!containsJSONObject(connectionResult.response)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, loggedHeaders, loggedBody)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(connectionResult.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, loggedHeaders, loggedBody)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            // On success the result object is returned as the ApiResult's second value.
            val errorCode: JSONObject = getResponseResult(jsonObject)

            if (Base.isNull(errorCode)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, loggedHeaders, loggedBody)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            return ApiResult(true, errorCode)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun activateAccount(accountActivationToken: String) : ApiResult {

        val reqName: String = "activateAccountTAG"

        try {

            val bodyParamsList: MutableList<NameValuePair> = ArrayList(7).apply {

                add(NameValuePair(SecretKeyProvider.API.Fields.accountActivationToken(), accountActivationToken))
            }

            // Activation goes to the public security path and sends no prepared headers.
            val configUrl: Array<out String> = arrayOf(getUrl(), SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.activateAccount())

            val connectionResult: LightningResponse = Lightning.post(
                reqName,
                configUrl,
                null,
                bodyParamsList,
                null,
                false
            )
            // The token itself is not logged
            Flog.a(reqName, "resetRequestToken -> " + SecretKeyProvider.API.Fields.accountActivationToken() + " == ***")
            val loggedBody = maskValues(bodyParamsList)

            Flog.a(reqName, "code -> " + connectionResult.code)
            Flog.a(reqName, "response -> " + connectionResult.response)

            if (Base.isNull(connectionResult.response)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, null, loggedBody)

                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(connectionResult.response)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, null, loggedBody)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(connectionResult.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, null, loggedBody)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val errorCode: JSONObject = getResponseResult(jsonObject)

            if (Base.isNull(errorCode)) {

                mosquitoLogEntry(configUrl.joinToString(""), connectionResult.code, reqName, connectionResult.response, null, loggedBody)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            return ApiResult(true, errorCode)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Keeps each field name and its order but replaces every value with "***". It builds a new
     * list, so the list that is sent keeps its real values.
     */
    private fun maskValues(params: List<NameValuePair>): ArrayList<NameValuePair> =
        params.mapTo(ArrayList()) { NameValuePair(it.name, "***") }

}
