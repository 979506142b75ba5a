package pl.pritalia.util.api

import android.os.Build
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// Social media login call of the ApiRequestHandler object: it gathers the user's details,
// posts them, and reads the reply.
// Members used here but declared in other parts of the object:
//   private val url: String
//   private val sessionManager: SessionManager
//   private val securePrefs: SecurePreferences
//   suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String?, sentHeaderParameters: List<NameValuePair>?, sentBodyParameters: List<NameValuePair>?): ApiResult
//   private fun getResponseResult(jsonObject: JSONObject): JSONObject?
//   private fun getResponseState(jsonObject: JSONObject): Int
//   private fun containsJSONObject(response: String): Boolean
object ApiRequestHandler: CoroutineScope {
    // Assigned in the object's initializer
    private val datePattern: String

    /**
     * Posts the social login body and turns the reply into a SocialMediaLoginResult. Every path
     * returns a result instead of throwing, and every failure has false as its first argument.
     */
    @Synchronized
    suspend fun socialMediaLogUser(
        email: String?,
        usernameProposal: String?,
        firstName: String?,
        lastName: String?,
        agreeTerms: Boolean?,
        agreeMarketing: Boolean?
    ): SocialMediaLoginResult {
        try {
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] email -> $email")
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] usernameProposal -> $usernameProposal")
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] firstName -> $firstName")
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] lastName -> $lastName")
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] agreeTerms -> $agreeTerms")
            Flog.a("socialMediaLogUserTAG", "[fetchOrGetUserProfile] agreeMarketing -> $agreeMarketing")

            // The capacity of 10 matches the most fields this method can add: email, username,
            // first name, last name, manufacturer, model, the two agreements, push token and
            // system name.
            val bodyParamsList: MutableList<NameValuePair> = ArrayList(10)

            // Email is always sent, even when null. The name and agreement fields are added only
            // when present.
            val emailAddressBody = NameValuePair(SecretKeyProvider.API.Fields.email(), email)
            bodyParamsList.add(emailAddressBody)

            if (!Base.isNull(usernameProposal)) {
                (bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.username(),
                        usernameProposal
                    )
                ))
            }

            if (!Base.isNull(firstName)) {
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.firstName(), firstName))
            }

            if (!Base.isNull(lastName)) {
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.lastName(), lastName))
            }

            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.deviceManufacturer(), Build.MANUFACTURER))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.deviceModel(), Build.MODEL))

            if (agreeTerms != null) {
                // Booleans are sent as ints via Base.booleanToInt. When an agreement is null, its
                // field is left out entirely instead of being sent as false.
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.agreeTerms(), Base.booleanToInt(agreeTerms)))
            }

            if (agreeMarketing != null) {
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.agreeMarketing(), Base.booleanToInt(agreeMarketing)))
            }

            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.pushToken(), securePrefs.getString("alias_fcm_token")))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.systemName(), SecretKeyProvider.API.Values.android()))

            // The URL is kept as parts. Lightning.post takes the array, and joinToString("")
            // rebuilds the full address for log entries.
            val url = arrayOf(this@ApiRequestHandler.url, SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.socialLogin())

            for (bodyParamsListItem in bodyParamsList) {
                Flog.a("socialMediaLogUserTAG", "[bodyParamsList] ${bodyParamsListItem.name} -> ${bodyParamsListItem.value}")
            }

            val response = Lightning.post("socialMediaLogUserTAG", url, null, bodyParamsList, null, false)

            Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.pushToken()} -> ${securePrefs.getString("alias_fcm_token")}")

            Flog.a("socialMediaLogUserTAG", "code -> ${response.code}")
            Flog.a("socialMediaLogUserTAG", "response -> ${response.response}")

            // An empty reply fails with a null code and no ErrorCode body. Unlike the other
            // failures, it is not sent to mosquitoLogEntry.
            if (Base.isNull(response.response)) {

                Flog.a("socialMediaLogUserTAG", "1")

                return SocialMediaLoginResult(
                    false,
                    null,
                    ErrorCode(null),
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null
                )
            }

            // A non-JSON reply fails with the HTTP code and is logged with the joined url and the
            // sent body.
            if (!containsJSONObject(response.response)) {

                mosquitoLogEntry(url.joinToString(""), response.code, "socialMediaLogUserTAG", response.response, null, bodyParamsList)

                return SocialMediaLoginResult(
                    false,
                    response.code,
                    ErrorCode(null),
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null
                )
            }

            if (!containsJSONObject(response.response)) {

                mosquitoLogEntry(url.joinToString(""), response.code, "socialMediaLogUserTAG", response.response, null, bodyParamsList)

                return SocialMediaLoginResult(
                    false,
                    response.code,
                    ErrorCode(null),
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null
                )
            }

            // The JSONObject constructor throws JSONException on malformed text, which the catch
            // below turns into a generic failure.
            val rootObjectJSON: JSONObject = JSONObject(response.response)

            if (!Base.isNull(rootObjectJSON)) {
                // Only state 1 is handled as success. Any other state, or a null root, falls
                // through to the failure below with an ErrorCode built from the root object.
                if (getResponseState(rootObjectJSON) == 1) {
                    val resultJSON: JSONObject? = getResponseResult(rootObjectJSON)

                    if (!Base.isNull(resultJSON)) {
                        val isNewUser = Jason.getBoolean(resultJSON, SecretKeyProvider.API.Fields.isNew(), false)
                        val username = Jason.getString(resultJSON, SecretKeyProvider.API.Fields.username())
                        val userId = Jason.getInt(resultJSON, SecretKeyProvider.API.Fields.id(), -1)
                        // The logged user id is updated before the token and dates are read. If
                        // the reply has no id field, the -1 fallback is what gets stored.
                        sessionManager.updateLoggedUserId(userId.toLong())
                        val userToken = Jason.getString(resultJSON, SecretKeyProvider.API.Fields.userToken())
                        val stringLoggedInDate = Jason.getString(resultJSON, SecretKeyProvider.API.Fields.lastLoggedAt())
                        // Both dates are parsed with the same datePattern and the PL locale, so
                        // the two millis values stored below are comparable.
                        val longLoggedInMillis = DateUtil.dateStringToMillis(stringLoggedInDate, datePattern, Locale.forLanguageTag("PL"))

                        val stringValidUntilDate = Jason.getString(resultJSON, SecretKeyProvider.API.Fields.validUntil())
                        val longValidUntilMillis = DateUtil.dateStringToMillis(stringValidUntilDate, datePattern, Locale.forLanguageTag("PL"))

                        sessionManager.saveAuthToken(userToken)

                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.isNew()} -> $isNewUser")
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.id()} -> $userId")
                        // The token value is masked here, while the other reply fields are logged
                        // as they are.
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.userToken()} -> ***")
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.lastLoggedAt()} -> $stringLoggedInDate")
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.lastLoggedAt()} -> $longLoggedInMillis")
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.validUntil()} -> $stringValidUntilDate")
                        Flog.a("socialMediaLogUserTAG", "${SecretKeyProvider.API.Fields.validUntil()} -> $longValidUntilMillis")

                        // Only returning users are written to securePrefs. A new user's token
                        // still goes to sessionManager and into the returned result, but no login
                        // state is saved here.
                        if (!isNewUser) {

                            Flog.a("socialMediaLogUserTAG", "saving ! ! ! ! ! ! !")

                            securePrefs.insertLong(false, "alias_user_id", userId.toLong())
                            securePrefs.insertString(false, "alias_user_token", userToken)
                            // The username key stores the email passed in, not the username from
                            // the reply.
                            securePrefs.insertString(false, "alias_username", email)
                            securePrefs.insertLong(false, "alias_user_last_logged_in_millis", longLoggedInMillis)
                            securePrefs.insertLong(false, "alias_user_last_logged_valid_until_millis", longValidUntilMillis)
                            securePrefs.insertBoolean(false, "alias_logged_in", true)
                        }

                        return SocialMediaLoginResult(
                            true,
                            response.code,
                            null,
                            userId.toLong(),
                            true,
                            username,
                            firstName,
                            lastName,
                            email,
                            userToken,
                            isNewUser,
                            agreeTerms,
                            agreeMarketing,
                        )
                    }
                    else {

                        Flog.a("socialMediaLogUserTAG", "3")

                        mosquitoLogEntry(url.joinToString(""), response.code, "socialMediaLogUserTAG", response.response, null, bodyParamsList)

                        return SocialMediaLoginResult(
                            false,
                            response.code,
                            ErrorCode(rootObjectJSON),
                            null,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                        )
                    }
                }
            }
            // Reached when the state is not 1.
            Flog.a("socialMediaLogUserTAG", "2")

            mosquitoLogEntry(url.joinToString(""), response.code, "socialMediaLogUserTAG", response.response, null, bodyParamsList)

            return SocialMediaLoginResult(false, response.code, ErrorCode(rootObjectJSON), null, true, null, null, null, null, null, false, null, null)
        } catch(exception: Exception) {
            // Any exception thrown in the block ends here with a null code. Nothing is sent to
            // mosquitoLogEntry on this path.
            Flog.adv(false, EventType.EXCEPTION, this@ApiRequestHandler::class.java, exception.message)
            exception.printStackTrace()
            return SocialMediaLoginResult(false, null, ErrorCode(null), null, true, null, null, null, null, null, false, null, null)
        }
    }

}
