package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import java.io.File

object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun userProfile(userId: Long?): ApiResult {
        try {

            // A null userId requests the logged-in user's own profile, so the URL then ends with
            // the separator and no id segment.
            val loggedInUserProfileMode = userId == null
            Flog.a("userProfileTAG","userProfile")
            securePrefs.getLong("alias_user_id", -1L)
            val tag = "userProfileTAG"
            val mParamList: MutableList<String> = mutableListOf(
                url,
                SecretKeyProvider.API.Url.userProfile(),
                File.separator,

                )

            if (!loggedInUserProfileMode) {
                // Reached only when userId is non-null, so the assertion cannot throw here.
                mParamList.add(userId!!.toString())
            }



            val headerParams = getPreparedHeaderList("userProfileTAG")

            val response: LightningResponse = Lightning.get(
                tag,
                mParamList.toTypedArray(),
                headerParams,
                null,
                false,
                20
            )

            Flog.a(tag,"loggedInUserProfileMode -> ${loggedInUserProfileMode}")
            Flog.a(tag,"userId -> ${userId}")
            Flog.a(tag,"code -> ${response.code}")
            Flog.a(tag,"[fetchOrGetUserProfile.UserInfoProfile] response -> ${response.response}")


            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    mParamList.toString(),
                    response.code,
                    message = tag,
                    responseText = response.response,
                    sentHeaderParameters = headerParams,
                    sentBodyParameters = null
                )

                // Without a logged-in user, or on a 401 reply, the request goes on
                if (sessionManager.loggedUserId.value != null && response.code != 401) {
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    mParamList.toString(),
                    response.code,
                    message = tag,
                    responseText = response.response,
                    sentHeaderParameters = headerParams,
                    sentBodyParameters = null
                )

                if (sessionManager.loggedUserId.value != null && response.code != 401) {
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }

            // With no logged-in user or a 401, the checks above fall through to here; if this
            // constructor throws, the catch below returns ApiResult(false, ErrorCode(null)).
            val jsonObject = JSONObject(response.response)

            // Any state other than 1 counts as a failure; the parsed object is passed to ErrorCode
            // so the server's error details reach the caller.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    mParamList.toString(),
                    response.code,
                    message = tag,
                    responseText = response.response,
                    sentHeaderParameters = headerParams,
                    sentBodyParameters = null
                )

                if (sessionManager.loggedUserId.value != null && response.code != 401) {
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }
            }

            val resultJsonObject = getResponseResult(jsonObject)

            if (Base.isNull(resultJsonObject)) {
                mosquitoLogEntry(
                    mParamList.toString(),
                    response.code,
                    message = tag,
                    responseText = response.response,
                    sentHeaderParameters = headerParams,
                    sentBodyParameters = null
                )

                if (sessionManager.loggedUserId.value != null && response.code != 401) {
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }
            }


            Flog.a(tag,"[fetchOrGetUserProfile] resultJsonObject -> ${resultJsonObject}")



            // The user and the profile are stored separately, each only when present, before the
            // result is returned.
            val userInformation = getUserProfileInformation(tag, resultJsonObject)

            if (userInformation != null) {
                userInformation.first?.let { user ->
                    DBAdapter.insertUserList(
                        listOf(user)
                    )
                }


                userInformation.second?.let { userProfile ->
                    DBAdapter.insertUserProfileList(
                        listOf(userProfile)
                    )
                }
            }
            // Success is reported even when userInformation is null, so callers must check the
            // payload.
            return ApiResult(true, userInformation)
        } catch (ex: Exception) {
            Flog.adv(
                false,
                EventType.EXCEPTION,
                ApiRequestHandler::class.java,
                ex.message
            )
            ex.printStackTrace()
        }
        // Reached only through the catch, because every path in the try returns.
        return ApiResult(false, ErrorCode(null))


    }

}
