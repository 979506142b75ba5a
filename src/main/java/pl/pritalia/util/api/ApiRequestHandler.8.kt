package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse

object ApiRequestHandler: CoroutineScope {


    @Synchronized
    suspend fun userRecommendations(userId: Long?): ApiResult{
        try {
            // VARIABLES
            Flog.a("userRecommendationsTAG", "userRecommendations")
            // The parts are later joined with "" for logging, so File.separator supplies the
            // slashes, e.g. base + user + "/" + recommend + "/" + "42". A null userId leaves the
            // last segment empty, so the URL ends in a separator.
            var urlParts: Array<String> = arrayOf()

            // PREPARE API CALL
            urlParts = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.user(),
                File.separator,
                SecretKeyProvider.API.Endpoint.recommend(),
                File.separator,
                "${userId ?: ""}"
            )


            var lightningNetworkingDTO: LightningResponse? = null

            // PREPARE PARAMETERS
            val requestTag = "userRecommendationsTAG"
            val headerList = getPreparedHeaderList(requestTag)


            // API CALL
            lightningNetworkingDTO = Lightning.get(requestTag, urlParts, headerList, null, false, 20)

            // LOGS
            Flog.a(requestTag, "userId -> $userId")
            Flog.a(requestTag, "code -> ${lightningNetworkingDTO.code}")
            Flog.a(requestTag, "response -> ${lightningNetworkingDTO.response}")


            // NULL CHECK
            if(Base.isNull(lightningNetworkingDTO.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }


            // CHECK IF WE GOT JSON OBJECT
            if(!containsJSONObject(lightningNetworkingDTO.response)) {
                // A body that parses as something other than a JSON object, such as an array or
                // plain text, fails the same way as a missing one.
                mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }


            // PROCESS JSON
            val json = JSONObject(lightningNetworkingDTO.response)

            // GOOD RESPOND
            if(!Base.isNull(json) && getResponseState(json) == 1){
                // GET DATA
                val resultObject = getResponseResult(json)

                // HANDLE
                if(!Base.isNull(resultObject)){

                    // TRY AGAIN
                    val aliasUserId = getSecurePrefs().getLong("alias_user_id", -1)
                    val apiResultMeta: ApiResult = userRecommendations(aliasUserId)
                    if(apiResultMeta.result is Int){
                        val result = apiResultMeta.result.toInt()
                    }

                    // INSERT USER PROFILES
                    val userAndUserProfile = getUserProfileInformation(requestTag, resultObject)
                    // The user and the profile are inserted independently, and a null entry in the
                    // pair is skipped without failing the call.
                    userAndUserProfile?.first?.let {
                        DBAdapter.insertUserList(listOf(it))
                    }
                    userAndUserProfile?.second?.let {
                        DBAdapter.insertUserProfileList(listOf(it))
                    }

                    return ApiResult(true, resultObject)
                }
            }

            // ERROR - BAD RESPOND
            mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
            // The parsed JSON is handed to ErrorCode so the server's error details reach the
            // caller, unlike the earlier failures, which have no usable body.
            return ApiResult(false, ErrorCode(json))

        } catch (e: Exception) {
            // Any exception, including a JSON parse error, becomes a failed ApiResult instead of
            // propagating to the caller.
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    @Synchronized
    suspend fun userRemove(): ApiResult{
        try {
            // VARIABLES
            var urlParts: Array<String> = arrayOf()
            var lightningNetworkingDTO: LightningResponse? = null


            // PREPARE API CALL
            urlParts = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.user(),
                File.separator,
                SecretKeyProvider.API.Endpoint.remove()
            )

            // PREPARE LIST OF PARAMETERS
            val requestTag = "userRemoveTAG"
            val headerList = getPreparedHeaderList(requestTag)


            // API CALL
            lightningNetworkingDTO = Lightning.post(requestTag, urlParts, headerList, null, null, false)


            // LOGS
            Flog.a(requestTag, "code -> ${lightningNetworkingDTO.code}")
            Flog.a(requestTag, "response -> ${lightningNetworkingDTO.response}")


            // NULL CHECK
            if(Base.isNull(lightningNetworkingDTO.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }

            // CHECK IF WE GOT JSON OBJECT
            if(!containsJSONObject(lightningNetworkingDTO.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }


            // PROCESS JSON
            val json = JSONObject(lightningNetworkingDTO.response)

            // GOOD RESPOND
            if(!Base.isNull(json) && getResponseState(json) == 1){

                // GET DATA
                val resultObject = getResponseResult(json)

                // HANDLE
                getSecurePrefs().remove(false, "alias_user_id")
                getSecurePrefs().remove(false, "alias_user_token")
                getSecurePrefs().remove(false, "alias_fcm_token")

                getSecurePrefs().remove(false, "alias_username")
                getSecurePrefs().remove(false, "alias_user_role")
                getSecurePrefs().remove(false, "alias_user_role")


                getSecurePrefs().remove(false, "alias_user_last_logged_in_millis")
                getSecurePrefs().remove(false, "alias_user_last_logged_valid_until_millis")
                getSecurePrefs().remove(false, "alias_logged_in")

                // REMOVE FROM DB ALL SPECIFIC TABLES
                DBAdapter.removeUserSpecificContentTables()

                ApiUserAccessToken.clear()

                // resultObject is not null-checked here, so a successful result may carry null.
                return ApiResult(true, resultObject)
            }

            // ERROR - BAD RESPOND
            mosquitoLogEntry(urlParts.joinToString(""), lightningNetworkingDTO.code, requestTag, lightningNetworkingDTO.response, headerList, null)
            return ApiResult(false, ErrorCode(json))

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
