package pl.pritalia.util.api

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.time.StopWatch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.constants.OwnerType
import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.data.constants.ProductOfferListType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.data.constants.PromoOrderBy
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ConversationMessageItem
import pl.pritalia.data.model.FaqItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationItem
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.PingInfo
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.PriceProposal
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductAddressSummary
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.RequestResult.AnnouncementActivityDetailsRequestResult
import pl.pritalia.data.model.RequestResult.AnnouncementRequestResult
import pl.pritalia.data.model.RequestResult.ProductOfferActivityDetailsRequestResult
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SettingsItem
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.data.model.StaticPage
import pl.pritalia.data.model.SystemRequestTopic
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.data.model.UserStatistics
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.BitmapUtil
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.SecretKeyProvider.API
import pl.pritalia.util.SecretKeyProvider.API.Endpoint
import pl.pritalia.util.SecretKeyProvider.API.Fields
import pl.pritalia.util.SecretKeyProvider.API.Url
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair
import pl.pritalia.util.payments.P24.model.PaymentDetails


object ApiRequestHandler : CoroutineScope {

    const val DASH = "_"
    const val TAG = "ApiRequestHandler"
    private const val requestRetryMaxCount = 20

    private val urlBase: String by lazy { UrlBaseProvider() }
    private val url: String by lazy { UrlProvider() }
    private val mosquitoUrl: String by lazy { MosquitoUrlProvider() }
    private val resources: Resources by lazy { ResourcesProvider() }
    private val sessionManager: SessionManager by lazy { SessionManagerProvider() }
    private var tokenRefreshInProgress = AtomicBoolean(false)
    private val firebaseInstanceIdDelaySeconds: Int by lazy { FirebaseInstanceIdDelaySecondsProvider() }
    private val securePrefs: SecurePreferences by lazy { SecurePrefsProvider() }
    private val fileOrganizer: FileOrganizer by lazy { FileOrganizerProvider() }
    private val picasso: PicassoLoader by lazy { PicassoProvider() }
    private val polishLocale: Locale by lazy { PolishLocaleProvider() }
    private val datePattern = "yyyy-MM-dd HH:mm:ss"

    /**
     * Each access builds a fresh SupervisorJob, so coroutines launched through separate accesses
     * share no parent and cannot be cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()


    // Reports a request's details and response to the mosquito log server.
    suspend fun mosquitoLogEntry(url: String?,
                                 statusCode: Int,
                                 message: String?,
                                 responseText: String?,
                                 sentHeaderParameters: List<NameValuePair>?,
                                 sentBodyParameters: List<NameValuePair>?): ApiResult { try {
            // Sized for exactly the two fixed headers added below.
            val headerParams: MutableList<NameValuePair> = ArrayList(2)
            headerParams.add(
                    NameValuePair(
                            "Content-Type",
                            "application/json"
                    )
            )
        headerParams.add(
                NameValuePair(
                        SecretKeyProvider.API.Fields.xAuthToken(),
                        SecretKeyProvider.API.Values.mosquitoToken()
                )
        )

        val detailsStringBuilder = StringBuilder()

        // Each sent pair becomes one line, e.g. name "lang", value "pl" gives "[header] lang ->
        // pl". The auth token and mobile token values are masked as ***.
        sentHeaderParameters?.let { sentHeaderParameters ->
            sentHeaderParameters.forEach { headerParameter ->
                val logLine = "[header] %s -> %s\n".format(headerParameter.name, if (headerParameter.name == SecretKeyProvider.API.Fields.xAuthToken()) "***" else headerParameter.value)
                detailsStringBuilder.append(logLine)
            }
        }

        sentBodyParameters?.let { sentBodyParameters ->
            sentBodyParameters.forEach { bodyParameter ->
                val logLine = "[body] %s -> %s\n".format(bodyParameter.name, if (bodyParameter.name == SecretKeyProvider.API.Fields.mobileToken()) "***" else bodyParameter.value)
                detailsStringBuilder.append(logLine)
            }
        }

        detailsStringBuilder.append("\n")

        detailsStringBuilder.append("[AppVersion] ${App.semVer.display()}")

        detailsStringBuilder.append("\n")

        detailsStringBuilder.append("[response] -> $responseText")

        val params: MutableList<NameValuePair> = ArrayList(10)
        params.add(
                NameValuePair(
                        SecretKeyProvider.API.Fields.statusCode(),
                        statusCode
                )
        )
        params.add(
                NameValuePair(
                        SecretKeyProvider.API.Fields.url(),
                        url
                )
        )
        params.add(
                NameValuePair(
                        SecretKeyProvider.API.Fields.message(),
                        message
                )
        )
        params.add(
                NameValuePair(
                        SecretKeyProvider.API.Fields.details(),
                        detailsStringBuilder.toString().trim()
                )
        )

        val response = Lightning.post(
                "mosquitoLogEntryTAG",
                arrayOf(mosquitoUrl),
                headerParams,
                params,
                null,
                false,
                requestRetryMaxCount
        )

        Flog.a("mosquitoLogEntryTAG", "code -> ${response.code}")
        Flog.a("mosquitoLogEntryTAG", "response -> ${response.response}")

                Flog.a("mosquitoLogEntryTAG", "message -> $message")
                Flog.a("mosquitoLogEntryTAG", "url -> $url")
                Flog.a("mosquitoLogEntryTAG", "statusCode -> $statusCode")
                Flog.a("mosquitoLogEntryTAG", "detailsStringBuilder -> $detailsStringBuilder")

        // Only a missing response body counts as failure; any returned text, whatever the status
        // code, is reported as success.
        if (Base.isNull(response.response)) {
            ErrorCode(null).apply {
                // This return exits mosquitoLogEntry from inside apply; the ErrorCode only serves
                // as the failure payload.
                return ApiResult(false, this)
            }
        } else {
            return ApiResult(true, response.response)
        }
    } catch (ex: Exception) {
        Flog.adv(
                false,
                EventType.EXCEPTION,
                this::class.java,
                ex.message
        )

        ex.printStackTrace()
        ErrorCode(null).apply {
            return ApiResult(false, this)
        }
    }
    }

    suspend fun healthCheck(): ApiResult {
        val stopWatch = StopWatch().apply {
            start()
        }
        var result = false
        try {
            // On Android File.separator is "/", so it serves here as the URL path separator.
            val response = Lightning.get(
                    "healthCheckTAG",
                    arrayOf(
                            urlBase,
                            File.separator,
                            SecretKeyProvider.API.Endpoint.healthCheck()
                    ),
                    null,
                    null,
                    false,
                    requestRetryMaxCount
            )

                    Flog.a("healthCheckTAG", "response -> ${response.response}")

        // Exact, case-sensitive match against the expected value; a null body or any other text
        // gives false.
        result = response.response?.equals(SecretKeyProvider.API.Values.ok(), ignoreCase = false) ?: false

                    Flog.a("healthCheckTAG", "result ok -> $result")

        } catch (ex: Exception) {
            Flog.adv(
                    false,
                    EventType.EXCEPTION,
                    this::class.java,
                    ex.message
            )

            ex.printStackTrace()

                    Flog.a("healthCheckTAG", "Exception -> ${ex.message}")
        } finally {
            // Stopping in finally keeps the elapsed time valid even when the request throws.
            stopWatch.apply {
                stop()
            }
        }

        // StopWatch time is in milliseconds and includes every retry, up to requestRetryMaxCount
        // attempts.
        return ApiResult(result, PingInfo(result, stopWatch.time))
    }

    private const val SPN_AUTH_TOKEN = "alias_user_token"
    private const val SPN_FCM_TOKEN = "alias_fcm_token"
    private const val SPN_INSTALLATION_ID = "alias_mobile_token"
    private const val SPN_USER_ID = "alias_user_id"
    private const val SPN_LOGGED_IN_MILLIS = "alias_user_last_logged_in_millis"
    private const val SPN_LOGGED_VALID_UNTIL_MILLIS = "alias_user_last_logged_valid_until_millis"
    private const val SPN_LOGGED_IN = "alias_logged_in"

    private const val TOKEN_REFRESH_LOG_TAG = "refreshTAG"



        
    // Auth ----------------------------------------------------------------------------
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


    // Social media login call of the ApiRequestHandler object: it gathers the user's details,
    // posts them, and reads the reply.

    /**
     * Posts the social login body and turns the reply into a SocialMediaLoginResult. Every path
     * returns a result instead of throwing, and every failure has false as its first argument.
     */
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



    //: ---------- U S E R ----------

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

            val url = arrayOf(url, SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.login())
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

            val url = arrayOf(url, SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.register())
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


    // Password reset requests: each posts a request, logs the outcome and maps the server reply to an ApiResult.

    // użytkownik wpisuje mail i chce jego reset hasła
    suspend fun requestResetPassword(email : String): ApiResult {
        // Every path below ends in an ApiResult. Any exception, including a JSON parse failure,
        // becomes a failed result with ErrorCode(null) instead of reaching the caller.
        try {
            val nameValuePairsList = mutableListOf<NameValuePair>()
            nameValuePairsList.add(NameValuePair(SecretKeyProvider.API.Fields.email(), email))
            val url = arrayOf(
                    url,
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
                    url,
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



    /**
     * On a suspend function the monitor is held only while the body runs without suspending, so
     * two calls can still overlap once one of them suspends.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String, newPasswordRepeat: String) : ApiResult {

        val reqName: String = "changePasswordTAG"

        try {

            // 7 is only the starting capacity; the list holds three entries.
            val bodyParamsList: MutableList<NameValuePair> = ArrayList<NameValuePair>(7).apply {

                add(NameValuePair(SecretKeyProvider.API.Fields.oldPassword(), oldPassword))
                add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordFirst(), newPassword))
                add(NameValuePair(SecretKeyProvider.API.Fields.plainPasswordSecond(), newPasswordRepeat))
            }

            // Values are passwords, so only the field names are logged
            bodyParamsList.forEach { f -> Flog.a(reqName, "[bodyParamsList] " + f.name + " -> ***") }

            val configUrl: Array<String> = arrayOf(url, SecretKeyProvider.API.Url.security(), File.separator, SecretKeyProvider.API.Endpoint.changePassword())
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
            val errorCode: JSONObject? = getResponseResult(jsonObject)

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

    suspend fun activateAccount(accountActivationToken: String) : ApiResult {

        val reqName: String = "activateAccountTAG"

        try {

            val bodyParamsList: MutableList<NameValuePair> = ArrayList<NameValuePair>(7).apply {

                add(NameValuePair(SecretKeyProvider.API.Fields.accountActivationToken(), accountActivationToken))
            }

            // Activation goes to the public security path and sends no prepared headers.
            val configUrl: Array<String> = arrayOf(url, SecretKeyProvider.API.Url.publicSecurity(), File.separator, SecretKeyProvider.API.Endpoint.activateAccount())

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

            val errorCode: JSONObject? = getResponseResult(jsonObject)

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
                requestRetryMaxCount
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
                url,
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
            lightningNetworkingDTO = Lightning.get(requestTag, urlParts, headerList, null, false, requestRetryMaxCount)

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

                    // RESULT META
                    val aliasUserId = securePrefs.getLong("alias_user_id", -1)
                    val apiResultMeta: ApiResult = ApiResult(true, resultObject)
                    if(apiResultMeta.result is Int){
                        val result = apiResultMeta.result as Int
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



    suspend fun userRemove(): ApiResult{
        try {
            // VARIABLES
            var urlParts: Array<String> = arrayOf()
            var lightningNetworkingDTO: LightningResponse? = null


            // PREPARE API CALL
            urlParts = arrayOf(
                url,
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
                securePrefs.remove(false, "alias_user_id")
                securePrefs.remove(false, "alias_user_token")
                securePrefs.remove(false, "alias_fcm_token")

                securePrefs.remove(false, "alias_username")
                securePrefs.remove(false, "alias_user_role")
                securePrefs.remove(false, "alias_user_role")


                securePrefs.remove(false, "alias_user_last_logged_in_millis")
                securePrefs.remove(false, "alias_user_last_logged_valid_until_millis")
                securePrefs.remove(false, "alias_logged_in")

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



    /**
     * Method to log out user.
     * @return API result result.
     */
    suspend fun logOut (): ApiResult
    {
        try
        {
            val requestTAG: String = "logOutTAG"

            val requestUrlParts: Array<String> = arrayOf (
                    url,
                    SecretKeyProvider.API.Url.security (),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.logOut ()
            )

            val httpNameValuePairList: List<NameValuePair> = getPreparedHeaderList (requestTAG)
            val httpResponse: LightningResponse = Lightning.post (
                    requestTAG,
                    requestUrlParts,
                    httpNameValuePairList,
                    null,
                    null,
                    false
            )

            Flog.a (requestTAG, "code -> ${httpResponse.code}")
            Flog.a (requestTAG, "response -> ${httpResponse.response}")
            // A missing response body usually means the request got no usable answer. It is logged
            // with the full URL and headers and reported with no error details.
            if ( Base.isNull (httpResponse.response) )
            {
                // The URL is rebuilt only for logging by joining the parts with no extra
                // separator. File.separator is the only slash added between the section and the
                // endpoint.
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }

            if (containsJSONObject (httpResponse.response))
            {
                val jsonObject: JSONObject = JSONObject (httpResponse.response)
                if ( Base.isNull (jsonObject) ||  (getResponseState (jsonObject) != 1) )
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                // This may be null. Logout still counts as successful and returns whatever the
                // result holds.
                val responseObject: JSONObject? = getResponseResult (jsonObject)

                // Local session data is cleared only after the server confirms the logout with
                // state 1. On any failure path the user stays logged in on the device.
                securePrefs.remove (false, "alias_fcm_token")
                securePrefs.remove (false, "alias_user_id")
                securePrefs.remove (false, "alias_user_token")
                securePrefs.remove (false, "alias_username")
                securePrefs.remove (false, "alias_user_role")
                securePrefs.remove (false, "alias_user_role")
                securePrefs.remove (false, "alias_user_last_logged_in_millis")
                securePrefs.remove (false, "alias_user_last_logged_valid_until_millis")
                securePrefs.remove (false, "alias_logged_in")
                sessionManager.saveAuthToken (null)

                // User-specific tables are dropped together with the credentials, so the next
                // account does not see data cached for the previous one.
                DBAdapter.removeUserSpecificContentTables ()

                ApiUserAccessToken.clear ()
                return ApiResult (
                        true,
                        responseObject
                )
            }
            else
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, null)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }
        }
        catch (exception: Exception)
        {
            // Every exception, including JSON parse errors, is logged and turned into a failed
            // result, so callers never see a throw.
            Flog.adv (false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace ()

            return ApiResult (
                    false,
                    ErrorCode (null)
            )
        }
    }


    /**
     * Method to compress the given image and upload it as the user's avatar.
     * @return API result with the updated user and user profile.
     */
    suspend fun userProfileUpdateAvatar (
            image: File?
    )
    : ApiResult
    {
        val requestTAG: String = "userProfileUpdateAvatarTAG"
        Flog.a (requestTAG, "image -> ${image?.absolutePath} / exists -> ${image?.exists ()}")

        try
        {
            var compressedImageFile: File? = null
            if (image != null)
            {
                // The images folder must exist before the target file is created inside it.
                fileOrganizer.createDefaultFoldersIfNecessary ()
                val sourceFileExtension: String? = FilenameUtils.getExtension (image.name)
                // The name comes from the nanoTime hash, so repeated uploads normally get distinct
                // files in the general images folder. The source extension is fed into the hash
                // input.
                val hashedOriginalFileName: String = Base.MD5.encode ("compressed_${java.lang.Long.hashCode (System.nanoTime ())}.$sourceFileExtension")
                val compressedImageFilePathPlusFileNamePlusExtension: String = fileOrganizer.getGeneralImagesFolderPath () + hashedOriginalFileName
                val compressedImageFile__: File = File (compressedImageFilePathPlusFileNamePlusExtension)
                if ( !compressedImageFile__.exists () )
                {
                    compressedImageFile__.createNewFile ()

                    // A false result is turned into an exception, so compression failure ends in
                    // the catch block as a failed result.
                    if ( !BitmapUtil ().compressAdnDownsize (image.absolutePath, compressedImageFile__.absolutePath, Bitmap.CompressFormat.PNG, 100) )
                    {
                        throw RuntimeException ("image file compression failed")
                    }
                    compressedImageFile = compressedImageFile__
                }
                else compressedImageFile = compressedImageFile__
            }

            // A null image never reaches the network. It fails at once with an empty error code.
            if (compressedImageFile == null)
            {
                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }


            val bodyParamsList: List<NameValuePair> = ArrayList<NameValuePair> ().apply ()
            {
            }
            bodyParamsList.forEach { Flog.a (requestTAG, "[bodyParamsList] ${it.name} -> ${it.value}") }

            val multipart: ArrayList<FileNameValuePair> = ArrayList<FileNameValuePair> (1)
            multipart.add (
                    FileNameValuePair (
                            SecretKeyProvider.API.Fields.avatarFileFile (),
                            compressedImageFile
                    )
            )

            val requestUrlParts: Array<String> = arrayOf (
                    url,
                    SecretKeyProvider.API.Url.userProfile (),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.update ()
            )

            val httpNameValuePairList: List<NameValuePair> = getPreparedHeaderList (requestTAG)
            // Body params and the file part are sent together. The final false flag matches the
            // one used in logOut.
            val httpResponse: LightningResponse = Lightning.post (
                    requestTAG,
                    requestUrlParts,
                    httpNameValuePairList,
                    bodyParamsList,
                    multipart,
                    false
            )

            Flog.a (requestTAG, "image?.exists() -> ${image?.exists ()}")
            Flog.a (requestTAG, "compressedImageFile?.exists() -> ${compressedImageFile.exists ()} / size -> ${FileUtils.byteCountToDisplaySize (compressedImageFile.length ())} / sizeBytes -> ${compressedImageFile.length ()}")
            Flog.a (requestTAG, "SecretKeyProvider.API.Endpoint.update() -> ${SecretKeyProvider.API.Endpoint.update ()}")

            Flog.a (requestTAG, "code -> ${httpResponse.code}")
            Flog.a (requestTAG, "response -> ${httpResponse.response}")
            if ( Base.isNull (httpResponse.response) )
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }

            // A response body that is not a JSON object is treated as a failure with no server
            // error details.
            if (containsJSONObject (httpResponse.response))
            {
                val jsonObject: JSONObject = JSONObject (httpResponse.response)
                // A response counts as accepted only when its state is exactly 1. Any other state
                // is logged and its JSON is passed to ErrorCode.
                if ( Base.isNull (jsonObject) ||  (getResponseState (jsonObject) != 1) )
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                val responseObject: JSONObject? = getResponseResult (jsonObject)
                // A confirmed state without a result object is still a failure here, unlike in
                // logOut.
                if (Base.isNull (responseObject))
                {
                    val requestUrl: String = requestUrlParts.joinToString (separator = "")
                    mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                    return ApiResult (
                            false,
                            ErrorCode (jsonObject)
                    )
                }

                // Both the caller's source image and the compressed copy are deleted only after a
                // confirmed result. On any failure, or on an exception, both files stay on disk.
                if (image != null)
                {
                    FileUtils.deleteQuietly (image)
                }
                FileUtils.deleteQuietly (compressedImageFile)

                // This may yield null or a pair with only one side set. Only the parts that are
                // present are written to the database, and the pair is returned as is.
                val userProfileInformation: Pair<User, UserProfile>? = getUserProfileInformation (requestTAG, responseObject)
                userProfileInformation?.first?.let { user: User ->
                    DBAdapter.insertUserList (listOf (user))
                }
                userProfileInformation?.second?.let { userProfile: UserProfile ->
                    DBAdapter.insertUserProfileList (listOf (userProfile))
                }

                return ApiResult (
                        true,
                        userProfileInformation
                )
            }
            else
            {
                val requestUrl: String = requestUrlParts.joinToString (separator = "")
                mosquitoLogEntry (requestUrl, httpResponse.code, requestTAG, httpResponse.response, httpNameValuePairList, bodyParamsList)

                return ApiResult (
                        false,
                        ErrorCode (null)
                )
            }
        }
        catch (exception: Exception)
        {
            Flog.adv (
                    false,
                    EventType.EXCEPTION,
                    javaClass,
                    exception.message
            )
            exception.printStackTrace ()

            return ApiResult (
                    false,
                    ErrorCode (null)
            )
        }
    }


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
            val urlParams: Array<String> = arrayOf(url, SecretKeyProvider.API.Url.userProfile(), File.separator, SecretKeyProvider.API.Endpoint.update())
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

    suspend fun userChargeTypeList(): ApiResult {
        // The stored user id is read but not used by this request
        securePrefs.getLong("alias_user_id", -1L)
        // These are built before the try, so an exception here reaches the caller instead of a
        // failed ApiResult.
        val requestTag = "userChargeTypeListTAG"
        val headerParamsList = getPreparedHeaderList(requestTag)
        val urlParams: Array<String> = arrayOf(url, SecretKeyProvider.API.Endpoint.chargeType(), File.separator)
        try {
            val response = Lightning.get(requestTag, urlParams, headerParamsList, null, false, requestRetryMaxCount)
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


    // Suspending API calls; failed responses are reported through mosquitoLogEntry.

    /**
     * The monitor is released whenever the function suspends, so this only keeps calls from
     * overlapping while no call is suspended.
     */
    suspend fun userChargePaymentsList(): ApiResult {
        securePrefs.getLong("alias_user_id", -1)

        val requestTag = "userChargePaymentsListTAG"

        val headerList = getPreparedHeaderList(requestTag)

        // The parts are kept separate for Lightning and joined with "" only for the log entry.
        val url =
            arrayOf(
                url, SecretKeyProvider.API.Endpoint.userCharge(),
                File.separator
            )

        try {
            val response =
                Lightning.get(requestTag, url, headerList, null, false, requestRetryMaxCount)

            Flog.a(requestTag, "url -> ${response.url}")
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response))
                // The entry is logged inside apply before the throw; the catch below then turns it
                // into a failure with ErrorCode(null).
                throw RuntimeException("response is null").apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }

            // A body without a JSON object has nothing for ErrorCode to read, so it gets null.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(null))
            }

            val jsonResponse = JSONObject(response.response)

            // Only a response state of exactly 1 counts as success; the parsed body goes into
            // ErrorCode so the server's error can be read from it.
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            // Success carries no data; callers only learn that the state was 1.
            return ApiResult(true, null)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            // Any exception, including a JSONObject parse failure, becomes a failure without error
            // details.
            return ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun userChargePayment(id: Long): ApiResult {
        // The value is -1 when no id is stored, and it is passed unchanged to PaymentDetails.
        val userId = securePrefs.getLong("alias_user_id", -1)

        val requestTag = "userChargePaymentTAG"

        val headerList = getPreparedHeaderList(requestTag)

        // The parts are joined without separators, e.g. for id 42 the path ends with userCharge()
        // + "/" + pay() + "/42".
        val url =
            arrayOf(
                url,
                SecretKeyProvider.API.Endpoint.userCharge(),
                File.separator,
                SecretKeyProvider.API.Endpoint.pay(),
                File.separator,
                id.toString()
            )

        try {
            val response =
                Lightning.get(requestTag, url, headerList, null, false, requestRetryMaxCount)

            Flog.a(requestTag, "url -> ${response.url}")
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response))
                throw RuntimeException("response is null").apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(null))
            }

            val jsonResponse = JSONObject(response.response)

            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            // A successful state without a result payload is still a failure, reported with the
            // full response.
            val jsonPayment = getResponseResult(jsonResponse)
            if (Base.isNull(jsonPayment)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )

                return ApiResult(false, ErrorCode(jsonResponse))
            }

            val paymentDetails = PaymentDetails(userId, jsonPayment)

            Flog.a(requestTag, "paymentDetails -> $paymentDetails")

            return ApiResult(true, paymentDetails)

        } catch (ex: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun announcementDelete(id: Long): ApiResult {
        val requestTag = "announcementDeleteTAG"

        Flog.a(requestTag, "id -> $id")

        try {
            // The URL is built inside try, so a failure while building it also ends in the catch
            // below.
            var url = arrayOf(
                url, SecretKeyProvider.API.Url.announcement(), File.separator,
                id.toString()
            )

            var responseResult: ApiResult? = null

            val headerList = getPreparedHeaderList(requestTag)

            // No retry count is passed here, unlike the GET calls, which pass requestRetryMaxCount.
            val response =
                Lightning.delete(requestTag, url, headerList, null, false)

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            // Unlike the GET calls, a null body here is logged and returned as a failure directly
            // instead of being thrown.
            if (Base.isNull(response.response))
                responseResult = ApiResult(
                    false, ErrorCode(null)
                ).apply {
                    mosquitoLogEntry(
                        url.joinToString(""),
                        response.code,
                        requestTag,
                        response.response,
                        sentHeaderParameters = headerList,
                        sentBodyParameters = null
                    )
                }
            else
                if (!containsJSONObject(response.response))
                    responseResult =
                        ApiResult(
                            false, ErrorCode(null)
                        ).apply {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                sentHeaderParameters = headerList,
                                sentBodyParameters = null
                            )
                        }
                else {
                    val jsonResponse = JSONObject(response.response)

                    responseResult = if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1)
                        ApiResult(
                            false,
                            ErrorCode(jsonResponse)
                        ).apply {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                sentHeaderParameters = headerList,
                                sentBodyParameters = null
                            )
                        }
                    else
                        ApiResult(true, null)
                }

            // Every branch above assigns responseResult, so the non-null assertion does not throw
            // here.
            return responseResult!!
        } catch (ex: Exception) {
            Flog.a(requestTag, "Exception -> ${ex.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, ex.message)
            ex.printStackTrace()
            return ApiResult(
                false, ErrorCode(null)
            )
        }
    }


    /**
     * Creates an announcement with its local image files and interprets the server reply.
     * Local image files are deleted after a successful request.
     */
    suspend fun announcementCreate(announcementItem: AnnouncementItem,
                                   imagesList: List<ItemImage?>): ApiResult {
        val TAG_DEBUG = "announcementCreateTAG"

        Flog.a(TAG_DEBUG, "announcementItem -> $announcementItem")
        Flog.a(TAG_DEBUG, "imagesList -> $imagesList")

        try {
            //region init
            val securePrefs = securePrefs

            // Without a stored id this is -1, which the ownership check further down compares
            // against.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            val bodyParamsList = mutableListOf<NameValuePair>()
            announcementItem.locationCity?.let { locationCity ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.city(),
                    locationCity.id))
            }
            announcementItem.locationProvince?.let { locationProvince ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.province(),
                    locationProvince.id))
            }
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.content(), announcementItem.content))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.title(), announcementItem.title))
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.announcementCategory(),
                announcementItem.categoryId))
            // A list holding only null or remote entries still yields an empty fileList here, not
            // null; null is passed only when imagesList itself is empty.
            val fileList = if (imagesList.isNotEmpty()) ArrayList<FileNameValuePair>(imagesList.size) else null
            Flog.a(TAG_DEBUG, "fileList -> $fileList")
            for (i in imagesList.indices) {
                // Null entries are skipped but keep their index, so the part names keep each
                // image's original position and may leave gaps.
                val imageItem: ItemImage = imagesList.getOrNull(i) ?: continue
                // Remote images are already on the server: they are neither uploaded nor deleted
                // afterwards.
                if (imageItem.isRemote) {
                    continue
                }
                // For the image at i = 2 the part name is images[2][filename][file], each
                // bracketed name taken from SecretKeyProvider.
                val listName = SecretKeyProvider.API.Fields.announcementImages() +
                        "[$i][" + SecretKeyProvider.API.Fields.imageFilename() + "][" + SecretKeyProvider.API.Fields.file() + "]"
                // A local image with a null url throws here; the catch below turns that into a
                // failed result.
                val imgFile = File(imageItem.url!!)
                Flog.a(TAG_DEBUG, "imageFile.exists() -> ${imgFile.exists()}[${FileUtils.byteCountToDisplaySize(imgFile.length())}]" +
                        " / listName -> $listName")
                fileList?.add(FileNameValuePair(listName, imgFile))
            }
            Flog.a(TAG_DEBUG, "fileList -> ${fileList?.size}")
            for (param in bodyParamsList) {
                Flog.a(TAG_DEBUG, "[bodyParamsList] ${param.name} -> ${param.value}")
            }
            // The pieces are later joined with no separator, so File.separator supplies the slash
            // between the announcement path and the create endpoint.
            val url = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator,
                SecretKeyProvider.API.Endpoint.create()
            )
            //endregion
            //region request
            val headerList = getPreparedHeaderList(TAG_DEBUG)

            val response = Lightning.post(TAG_DEBUG,
                url,
                headerList,
                bodyParamsList,
                fileList,
                false)
            Flog.a(TAG_DEBUG, "code -> ${response.code}")
            Flog.a(TAG_DEBUG, "response -> ${response.response}")
            //endregion
            //region response
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList
                )
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(response.response)
            if (Base.isNull(jsonObject)) {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            //endregion
            //region response handling
            val state = getResponseState(jsonObject)
            // Any state other than 1 counts as a failure, and the parsed reply travels in the
            // ErrorCode.
            if (state == 1) {
                val result = getResponseResult(jsonObject)
                if (Base.isNull(result)) {
                    mosquitoLogEntry(
                        url.joinToString( "" ),
                        response.code,
                        TAG_DEBUG,
                        response.response,
                        headerList,
                        bodyParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                val saleOrder = SaleOrder(result)

                for (i in saleOrder.announcements.indices) {
                    // Every returned announcement gets the same owner flag, based on the item that
                    // was sent.
                    saleOrder.announcements[i].isOwner = userId == announcementItem.userId
                }

                //delete the local image files
                for (imageItem in imagesList) {
                    if (imageItem?.isRemote == true) continue
                    FileUtils.deleteQuietly(File(imageItem?.url ?: ""))
                }

                return ApiResult(true, saleOrder)
            }
            else {
                mosquitoLogEntry(
                    url.joinToString( "" ),
                    response.code,
                    TAG_DEBUG,
                    response.response,
                    headerList,
                    bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
            //endregion
        } catch(exc: Exception) {
            Flog.a(TAG_DEBUG, "Exception -> " + exc.message)
            Flog.adv(false, EventType.EXCEPTION, this::class.java, exc.message)
            exc.printStackTrace()
        }
        // Reached only through the catch: every success or failure above returns early.
        return ApiResult(false, ErrorCode(null))
    }



    /**
     * Announcement Update
     *
     * @param announcementItem - item
     * @param imagesList - images of the item; local ones are uploaded and deleted afterwards
     * @return ApiResult - updated AnnouncementItem if success or ErrorCode
     */
    suspend fun announcementUpdate(announcementItem: AnnouncementItem, imagesList: List<ItemImage>?): ApiResult {

        val logTag = "announcementUpdateTAG"

        Flog.a(logTag, "announcementItem -> $announcementItem")
        Flog.a(logTag, "imagesList -> $imagesList")

        return try {

            // Falls back to -1 when no user id is stored. The value is only used to build the
            // returned AnnouncementItem.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            val bodyParameters = mutableListOf<NameValuePair>()

            // City and province are sent only when set. Title, content and category are always
            // sent.
            announcementItem.locationCity?.let {
                bodyParameters.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.city(),
                        it.id
                    )
                )
            }

            announcementItem.locationProvince?.let {
                bodyParameters.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.province(),
                        it.id
                    )
                )
            }

            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.content(), announcementItem.content))
            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.title(), announcementItem.title))
            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.announcementCategory(), announcementItem.categoryId))

            // fileList stays null when imagesList is null or empty, so Lightning.post gets null
            // rather than an empty list.
            var fileList: MutableList<FileNameValuePair>? = null
            if (imagesList?.isNotEmpty() == true) {
                fileList = mutableListOf()
            }

            Flog.a(logTag, "fileList -> ${fileList}")

            // Only local (not yet uploaded) images are sent as files
            imagesList?.indices?.forEach {
                imagesList.getOrNull(it)?.let { itemImage ->
                    if (!itemImage.isRemote) {

                        val listName = "${SecretKeyProvider.API.Fields.announcementImages()}" +
                                "[$it]" +
                                "[${SecretKeyProvider.API.Fields.imageFilename()}]" +
                                "[${SecretKeyProvider.API.Fields.file()}]"

                        // A local image must carry a file path. A null url throws here, and the
                        // catch below turns that into a failed ApiResult.
                        val imageFile = File(itemImage.url!!)

                        Flog.a(logTag, "imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $listName")

                        fileList?.add(
                            FileNameValuePair(
                                listName,
                                imageFile
                            )
                        )
                    }
                }
            }

            Flog.a(logTag, "fileList -> ${fileList?.size}")

            val requestUrl = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator,
                SecretKeyProvider.API.Endpoint.update(),
                File.separator,
                announcementItem.id.toString()
            )

            val headerParameters = getPreparedHeaderList(logTag)

            var response: LightningResponse = Lightning.post(
                logTag,
                requestUrl,
                headerParameters,
                bodyParameters,
                fileList,
                false
            )

            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")

            // An empty body and a non-JSON body both fail with a null error JSON, so the caller
            // cannot tell them apart.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(data = null))
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(data = null))
            }

            val json = JSONObject(response.response)

            // Only state 1 counts as success. Any other state returns the parsed JSON inside
            // ErrorCode.
            if (!Base.isNull(json) && getResponseState(json) == 1) {
                val dataResult = getResponseResult(responseJsonObject = json)

                return if (Base.isNull(dataResult)) {
                    mosquitoLogEntry(
                        requestUrl.joinToString(""),
                        response.code,
                        logTag,
                        response.response,
                        headerParameters,
                        bodyParameters
                    )
                    ApiResult(false, ErrorCode(data = json))
                } else {
                    // Local files are deleted only after the server reports state 1 and returns a
                    // result. On every failure path they are kept, so a repeated call can upload
                    // them again.
                    val announcementItemResult = AnnouncementItem(userId, dataResult)

                    // Local image files are no longer needed once uploaded
                    imagesList?.forEach {
                        if (!it.isRemote) {
                            FileUtils.deleteQuietly(File(it.url ?: ""))
                        }
                    }

                    ApiResult(true, announcementItemResult)
                }
            } else {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(data = json))
            }
        } catch (e: Exception) {
            Flog.a(logTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(data = null))
        }
    }



    // Asks the server to delete the given images of a product offer or an announcement.
    suspend fun imagesRemove(type: CategoryType, imageList: List<ItemImage>?): ApiResult {

       val TAG = "imagesRemoveTAG"

       Flog.a(TAG, "type -> $type")
       Flog.a(TAG, "imagesRemove -> ${imageList?.size}")

       // A null or empty list counts as success without any request, so callers need not check it
       // first.
       if (imageList == null || imageList.isEmpty()) {
           Flog.a(TAG, "no need to call this method. list is null or empty.")
           return ApiResult(true, null)
       }

        try {
            val bodyParameters = ArrayList<NameValuePair>()

            // The ids go comma-joined into the query string, for example ids 4, 7 and 9 give
            // "4,7,9"; the body stays empty.
            val urlPartParams = imageList.joinToString(",") { "${it.id}" }
            // Any type other than PRODUCT uses the announcement endpoint.
            val endpoint = if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement()

            Flog.a(TAG, "urlPartParams -> $urlPartParams")
            Flog.a(TAG, "endpoint -> $endpoint")

            // The parts are concatenated in this order, and the same array is joined with "" for
            // the log entries below.
            val urlPath = arrayOf(
                url,
                endpoint,
                File.separator,
                SecretKeyProvider.API.Endpoint.deleteImages(),
                "?${SecretKeyProvider.API.Fields.ids()}=$urlPartParams")

            val headerParameters = getPreparedHeaderList(TAG)

            val lightningResponse = Lightning.post(TAG, urlPath, headerParameters, bodyParameters, null, false)

            Flog.a(TAG, "code -> ${lightningResponse.code}")
            Flog.a(TAG, "response -> ${lightningResponse.response}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(null))
            }

            // Checking before parsing keeps a non-JSON reply on the logged failure path instead of
            // the catch block.
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(null))
            }

            val responseJSONObject = JSONObject(lightningResponse.response)

            if (Base.isNull(responseJSONObject)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(responseJSONObject))
            }

            // Only state 1 means the server deleted the images; every other state is logged and
            // returned as a failure.
            when (getResponseState(responseJSONObject)) {
                1 -> {
                    imageList?.forEach {
                        it.isRemote
                    }
                    return ApiResult(true, null)
                }
                else -> {
                    mosquitoLogEntry(
                        urlPath.joinToString(""),
                        statusCode = lightningResponse.code,
                        message = TAG,
                        responseText = lightningResponse.response,
                        sentHeaderParameters = headerParameters,
                        sentBodyParameters = bodyParameters)

                    return ApiResult(false, ErrorCode(responseJSONObject))
                }
            }
        } catch (e: Exception) {
            Flog.a(TAG, "Exception -> ${e.message}")
            Flog.adv(
                false,
                EventType.EXCEPTION,
                this::class.java,
                e.message
            )
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    // Builds the body and file parameters of a new product offer, sends them and turns the reply into an ApiResult.
    suspend fun productCreate(
        product: ProductOffer,
        imagesList: List<ItemImage>?,
        templateAttributeList: List<ProductTemplateAttribute>,
    ): ApiResult {
        Flog.a("productCreateTAG", "[${product.name}] / personalCollectionPossible -> ${product.personalCollectionPossible} / onlyPersonalCollection -> ${product.onlyPersonalCollection}")
        Flog.a("productCreateTAG", "imagesList -> $imagesList")
        return try {
            // When no id is stored this is -1. Ownership below then matches only offers whose
            // userId is also -1.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            val bodyParameters = ArrayList<NameValuePair>()
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.personalCollectionPossible(), Base.booleanToInt(product.personalCollectionPossible))
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.onlyPersonalCollection(), Base.booleanToInt(product.onlyPersonalCollection))
            product.locationCity?.let { bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.city(), it.id) }
            product.locationProvince?.let { bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.province(), it.id) }
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.description(), product.description)
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.name(), product.name)
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.productCategory(), product.categoryId)
            Flog.a("productCreateTAG", "product.price -> ${product.price} / product.deliveryPrice -> ${product.deliveryPrice}")
            // A missing price is sent as 0 instead of leaving the field out.
            bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.price(), product.price ?: 0)
            // The condition reduces to !onlyPersonalCollection, so the delivery price is sent only
            // when the offer is not personal collection alone. A missing delivery price is sent as
            // 0.
            if (!product.onlyPersonalCollection && product.personalCollectionPossible ||
                !product.onlyPersonalCollection && !product.personalCollectionPossible) {
                bodyParameters += NameValuePair(SecretKeyProvider.API.Fields.deliveryPrice(), product.deliveryPrice ?: 0)
            }
            // With no images, null is passed as the file list rather than an empty one, and the
            // loop below adds nothing.
            val fileParameters: ArrayList<FileNameValuePair>? = if (imagesList.isNullOrEmpty()) {
                null
            } else {
                ArrayList(imagesList.size)
            }
            Flog.a("productCreateTAG", "fileList -> $fileParameters")
            (imagesList?.indices ?: emptyList()).forEach { position ->
                val itemImage = imagesList?.getOrNull(position)
                if (itemImage?.isRemote == false) {
                    // A local image with a null url throws here. The catch below turns that into a
                    // failed result.
                    val imageFile = File(itemImage.url!!)
                    val parameterName = StringBuilder().run {
                        append(SecretKeyProvider.API.Fields.productOfferImages())
                        append("[")
                        append(position)
                        append("]")
                        append("[")
                        append(SecretKeyProvider.API.Fields.imageFilename())
                        append("]")
                        append("[")
                        append(SecretKeyProvider.API.Fields.file())
                        append("]")
                        toString()
                    }
                    Flog.a("productCreateTAG", "imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $parameterName")
                    fileParameters?.add(FileNameValuePair(parameterName, imageFile))
                }
            }
            Flog.a("productCreateTAG", "fileList -> ${fileParameters?.size}")
            templateAttributeList.forEach attribute@{ attribute ->
                attribute.selectedValues.forEach { productAttribute ->
                    val listName = if (attribute.type == ProductTemplateAttributeType.RADIO) {
                        StringBuilder().run {
                            append(SecretKeyProvider.API.Fields.attributes())
                            append("[")
                            append(productAttribute.productTemplateAttributeId)
                            append("]")
                            toString()
                        }
                    } else {
                        StringBuilder().run {
                            append(SecretKeyProvider.API.Fields.attributes())
                            append("[")
                            append(productAttribute.productTemplateAttributeId)
                            append("][]")
                            toString()
                        }
                    }
                    bodyParameters += NameValuePair(listName, productAttribute.id)
                    Flog.a("productCreateTAG", "attribute == $listName -> ${productAttribute.name} / productTemplateAttributeId -> ${productAttribute.productTemplateAttributeId} / id -> ${productAttribute.id}")
                }
            }
            bodyParameters.forEach { productAttribute ->
                Flog.a("productCreateTAG", "[bodyParamsList] ${productAttribute.name} -> ${productAttribute.value}")
            }
            val routeList = arrayOf(url, SecretKeyProvider.API.Url.productOffer(), File.separator, SecretKeyProvider.API.Endpoint.create())
            val headerParameters = getPreparedHeaderList("productCreateTAG")
            val response = Lightning.post(
                "productCreateTAG",
                routeList,
                headerParameters,
                bodyParameters,
                fileParameters,
                false,
                requestRetryMaxCount)
            Flog.a("productCreateTAG", "code -> ${response.code}")
            Flog.a("productCreateTAG", "response -> ${response.response}")
            // A null reply and a reply with no JSON object both return ErrorCode(null), so callers
            // cannot tell them apart from the result alone.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                ApiResult(false, ErrorCode(null))
            } else {
                if (!containsJSONObject(response.response)) {
                    mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                    ApiResult(false, ErrorCode(null))
                } else {
                    val responseText = response.response
                    val responseJsonObject = JSONObject(responseText)
                    // Only a response state of exactly 1 counts as success. Any other state
                    // returns an ErrorCode built from the reply body.
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        val saleOrderJsonObject = getResponseResult(responseJsonObject)
                        if (!Base.isNull(saleOrderJsonObject)) {
                            val saleOrder = SaleOrder(saleOrderJsonObject!!)
                            saleOrder.productOffers.forEachIndexed { position, offer ->
                                Flog.a("productCreateTAG", "[${offer.name}] / personalCollectionPossible -> ${offer.personalCollectionPossible} / onlyPersonalCollection -> ${offer.onlyPersonalCollection}")
                                // Each returned offer is marked as owned when its userId equals
                                // the stored user id.
                                saleOrder.productOffers[position].isOwner = userId == offer.userId
                            }
                            (imagesList ?: emptyList()).forEach { productImage ->
                                if (!productImage.isRemote) {
                                    productImage.url?.let { FileUtils.deleteQuietly(File(it)) }
                                }
                            }
                            ApiResult(true, saleOrder)
                        } else {
                            mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                            ApiResult(false, ErrorCode(responseJsonObject))
                        }
                    } else {
                        mosquitoLogEntry(routeList.joinToString(""), response.code, "productCreateTAG", response.response, headerParameters, bodyParameters)
                        ApiResult(false, ErrorCode(responseJsonObject))
                    }
                }
            }
        } catch (exception: Exception) {
            Flog.a("productCreateTAG", "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, exception.message)
            exception.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }



    ////// PRODUCT //////

    // Builds the body, file and attribute parameters of a product update, sends them,
    // and turns the reply into an ApiResult.
    suspend fun productUpdate(product: ProductOffer, imagesList: List<ItemImage>?, templateAttributeList: List<ProductTemplateAttribute>): ApiResult {
        val requestTag = "productUpdateTAG"
        Flog.a(requestTag, "imagesList -> $imagesList")
        try {
            // -1 when no user id is stored; it is only used to build the returned offer.
            val userId = securePrefs.getLong("alias_user_id", -1)
            val productTemplate = DBAdapter.getProductTemplate(product.categoryId)

            Flog.a(requestTag, "productTemplate -> $productTemplate")

            val bodyParamsList: MutableList<NameValuePair> = ArrayList()
            bodyParamsList.add(NameValuePair(API.Fields.personalCollectionPossible(), Base.booleanToInt(product.personalCollectionPossible)))
            bodyParamsList.add(NameValuePair(API.Fields.onlyPersonalCollection(), Base.booleanToInt(product.onlyPersonalCollection)))
            if (product.locationCity != null) bodyParamsList.add(NameValuePair(API.Fields.city(), product.locationCity!!.id.toLong()))
            if (product.locationProvince != null) bodyParamsList.add(NameValuePair(API.Fields.province(), product.locationProvince!!.id))
            bodyParamsList.add(NameValuePair(API.Fields.description(), product.description))
            bodyParamsList.add(NameValuePair(API.Fields.name(), product.name))
            bodyParamsList.add(NameValuePair(API.Fields.productCategory(), product.categoryId.toLong()))

            // A null price is sent as 0.
            bodyParamsList.add(NameValuePair(API.Fields.price(), product.price ?: 0))
            // Reduces to !onlyPersonalCollection, so a delivery price (0 when null) is sent unless
            // the offer is pickup-only.
            val setDeliveryPrice = (!product.onlyPersonalCollection && product.personalCollectionPossible) || (!product.onlyPersonalCollection && !product.personalCollectionPossible)
            if (setDeliveryPrice) {
                bodyParamsList.add(NameValuePair(API.Fields.deliveryPrice(), product.deliveryPrice ?: 0))
            }

            val nestedArrayBegin = "["
            val nestedArrayEnd = "]"
            var fileList: ArrayList<FileNameValuePair>? = null
            // fileList stays null when there are no images, but is an empty list when every image
            // is remote.
            if (imagesList != null && imagesList.isNotEmpty()) {
                fileList = ArrayList(imagesList.size)
            }

            Flog.a(requestTag, "fileList -> $fileList")

            // The index comes from the full list, remote ones included, so keys can skip numbers:
            // with [remote, local], only productOfferImages[1][imageFilename][file] is sent.
            for (i in imagesList.orEmpty().indices) {
                val image = imagesList?.getOrNull(i) ?: continue
                // Remote images are not uploaded again here.
                if (image.isRemote) continue
                // A local image with a null url throws, and the catch below turns that into a
                // failed result.
                val imageFile = File(image.url!!)
                val imageFileString = API.Fields.productOfferImages() + nestedArrayBegin + i + nestedArrayEnd + nestedArrayBegin + API.Fields.imageFilename() + nestedArrayEnd + nestedArrayBegin + API.Fields.file() + nestedArrayEnd
                Flog.a(requestTag, "size -> ${FileUtils.byteCountToDisplaySize(imageFile.length())} / imageFile.name() -> ${imageFile.name} / imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $imageFileString")
                fileList?.add(FileNameValuePair(imageFileString, imageFile))
            }

            Flog.a(requestTag, "fileList -> ${fileList?.size}")

            for (productTemplateAttributeIt in templateAttributeList) for (productTemplateAttributeValue in productTemplateAttributeIt.selectedValues) {
                // RADIO attributes use a single key, attributes[id]; other types append [] so that
                // each selected value adds one more entry under the same key.
                val attributeString = if (productTemplateAttributeIt.type == ProductTemplateAttributeType.RADIO) {
                    val productTemplateMiddle = nestedArrayBegin + productTemplateAttributeValue.productTemplateAttributeId + nestedArrayEnd
                    API.Fields.attributes() + productTemplateMiddle
                } else {
                    val productTemplateMiddle = nestedArrayBegin + productTemplateAttributeValue.productTemplateAttributeId + nestedArrayEnd + nestedArrayBegin + nestedArrayEnd
                    API.Fields.attributes() + productTemplateMiddle
                }
                bodyParamsList.add(NameValuePair(attributeString, productTemplateAttributeValue.id))
                Flog.a(requestTag, "attribute == $attributeString -> ${productTemplateAttributeValue.name} / productTemplateAttributeId -> ${productTemplateAttributeValue.productTemplateAttributeId} / id -> ${productTemplateAttributeValue.id}")
            }

            bodyParamsList.forEach {
                Flog.a(requestTag, "[bodyParamsList] ${it.name} -> ${it.value}")
            }

            val apiUrl = arrayOf(url, API.Url.productOffer(), File.separator, API.Endpoint.update(), File.separator, product.id.toString())
            val headerParamsList = getPreparedHeaderList(requestTag)
            val result = Lightning.post(requestTag, apiUrl, headerParamsList, bodyParamsList, fileList, false, requestRetryMaxCount)

            Flog.a(requestTag, "code -> ${result.code}")
            // Null or non-JSON replies are logged with the full request and give an ErrorCode
            // without a body.
            if (Base.isNull(result.response)) {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(result.response)) {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = JSONObject(result.response)
            // A state of 1 means success; any other state returns the parsed reply as the error.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val jsonObjectResult = getResponseResult(jsonObject)
                if (Base.isNull(jsonObjectResult)) {
                    mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                val offer = ProductOffer(userId, jsonObjectResult)
                // Local image files are deleted only after a successful reply with a result, so on
                // any failure they stay on disk.
                for (image in imagesList.orEmpty()) {
                    if (image.isRemote) { continue }
                    image.url?.apply {
                        FileUtils.deleteQuietly(File(this))
                    }
                }
                return ApiResult(true, offer)
            } else {
                mosquitoLogEntry(apiUrl.joinToString(""), result.code, requestTag, result.response, headerParamsList, bodyParamsList)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    suspend fun productDelete(id: Long): ApiResult {
        val tag = "productDeleteTAG"
        Flog.a(tag, "id -> $id")
        try {
            // The URL is the tokens joined in order: base URL, product-offer path, separator, then
            // the id. With id 42 it ends in "/42".
            val urlTokenArray = arrayOf(url, SecretKeyProvider.API.Url.productOffer(),
                File.separator, id.toString())
            val headerList = getPreparedHeaderList(tag)
            val connectionData = Lightning.delete(tag, urlTokenArray, headerList, null, false, requestRetryMaxCount)
            Flog.a(tag, "code -> ${connectionData.code}")
            Flog.a(tag, "response -> ${connectionData.response}")
            if (Base.isNull(connectionData.response)) {
                mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag,
                    connectionData.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            // A body that is not a JSON object leaves jsonObject null, so the call fails with
            // ErrorCode(null).
            val jsonObject = if (containsJSONObject(connectionData.response)) JSONObject(connectionData.response) else null
            // Only a parsed body whose state is 1 counts as success. A delete returns no payload.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject!!) == 1) {
                return ApiResult(true, null)
            }
            mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
            return ApiResult(false, ErrorCode(jsonObject))
        } catch (e: Exception) {
            Flog.a(tag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun productWithdrawOrRepublish(productOfferId: Long, withdraw: Boolean): ApiResult {
        val tag = "productWithdrawTAG"
        Flog.a(tag, "productOfferId -> $productOfferId / withdraw -> $withdraw")
        try {
            // The token order is base, product-offer path, separator, withdraw or republish
            // segment, separator, then the offer id.
            val urlTokenArray = (arrayOf(url, SecretKeyProvider.API.Url.productOffer(), File.separator,
                if (withdraw) SecretKeyProvider.API.Endpoint.withdraw() else SecretKeyProvider.API.Endpoint.republish()))
                .plus(arrayOf(File.separator, productOfferId.toString()))
            val headerList = getPreparedHeaderList(tag)
            val connectionData = Lightning.post(tag, urlTokenArray, headerList, null, null, false, requestRetryMaxCount)
            Flog.a(tag, "code -> ${connectionData.code}")
            Flog.a(tag, "url -> ${connectionData.url}")
            Flog.a(tag, "response -> ${connectionData.response}")
            if (Base.isNull(connectionData.response)) {
                mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag,
                    connectionData.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonObject = if (containsJSONObject(connectionData.response)) JSONObject(connectionData.response) else null
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject!!) == 1) {
                val resultObject = getResponseResult(jsonObject)
                // Even when the state is 1, a missing result is treated as failure, and the JSON
                // is kept for ErrorCode.
                if (Base.isNull(resultObject)) {
                    mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                // If no user id is stored this is -1, and the ProductOffer is still built with it.
                val userId = securePrefs.getLong("alias_user_id", -1L)
                val productOffer = ProductOffer(userId, resultObject)
                Flog.a(tag, "product -> $productOffer")
                return ApiResult(true, productOffer)
            }
            mosquitoLogEntry(urlTokenArray.joinToString(""), connectionData.code, tag, connectionData.response, headerList, null)
            return ApiResult(false, ErrorCode(jsonObject))
        } catch (e: Exception) {
            Flog.a(tag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    /**
     * Gets the address summary of a product offer
     *
     * @param productOfferId Long
     * @return ApiResult
     */
    suspend fun productAddressSummary(productOfferId: Long): ApiResult {
        val logTag = "productAddressSummaryTAG"
        Flog.a(logTag, "[PaymentFlowTAG] productOfferId -> $productOfferId")
        try {
            // The URL is kept as ordered segments and only joined for logging. For example, offer
            // id 42 ends the path with separator + address-summary segment + separator + "42".
            val url = arrayOf(
                    url,
                    SecretKeyProvider.API.Url.productOffer(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.addressSummary(),
                    File.separator,
                    productOfferId.toString()
            )
            val headerList = getPreparedHeaderList(logTag)
            val response = Lightning.get(logTag, url, headerList, null, false, requestRetryMaxCount)
            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                // The error code is built from null here because no JSON has been parsed yet. Once
                // a JSON object exists, later failures pass it so the server's error data reaches
                // the caller.
                return ApiResult(false, ErrorCode(null))
            }
            // The body is checked for a JSON object before parsing, so a non-JSON reply gets a log
            // entry with the request details; a parse exception would go to the catch block, which
            // logs none.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonResponse = JSONObject(response.response)
            // Only a response state of exactly 1 counts as success. Any other value, including a
            // missing state, is a failure.
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val resultJsonObject = getResponseResult(jsonResponse)
            if (Base.isNull(resultJsonObject)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, null)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            Flog.a(logTag, "[PaymentFlowTAG] resultJsonObject -> $resultJsonObject")
            val addressSummary = ProductAddressSummary(resultJsonObject)
            Flog.a(logTag, "addressSummary -> $addressSummary")
            return ApiResult(true, addressSummary)
        } catch (exception: Exception) {
            Flog.a(logTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

    /**
     * Buys a product
     * @param simulate Boolean: if true -> the simulate field is sent with the request
     * @param productOfferId Long
     * @return ApiResult
     */
    suspend fun productBuy(simulate: Boolean, productOfferId: Long): ApiResult {
        val logTag = "productBuyTAG"
        Flog.a(logTag, "[PaymentFlowTAG] productOfferId -> $productOfferId")
        Flog.a(logTag, "[PaymentFlowTAG] simulate -> $simulate")
        try {
            val bodyParameterList = ArrayList<NameValuePair>()
            // The simulate field is sent only when true. A real purchase sends an empty body
            // rather than the field set to false.
            if (simulate) {
                bodyParameterList.add(NameValuePair(SecretKeyProvider.API.Fields.simulate(), simulate))
            }
            val url = arrayOf(
                    url,
                    SecretKeyProvider.API.Url.productOffer(),
                    File.separator,
                    SecretKeyProvider.API.Fields.buy(),
                    File.separator,
                    productOfferId.toString()
            )
            val headerList = getPreparedHeaderList(logTag)
            val response = Lightning.post(logTag, url, headerList, bodyParameterList, null, false, requestRetryMaxCount)
            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                // Unlike the GET call, the body parameters are logged with each failure so the
                // simulate flag is visible.
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(null))
            }
            val jsonResponse = JSONObject(response.response)
            if (Base.isNull(jsonResponse) || getResponseState(jsonResponse) != 1) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val resultJsonObject = getResponseResult(jsonResponse)
            if (Base.isNull(resultJsonObject)) {
                mosquitoLogEntry(url.joinToString(""), response.code, logTag, response.response, headerList, bodyParameterList)
                return ApiResult(false, ErrorCode(jsonResponse))
            }
            val saleOrder = SaleOrder(productOfferId, resultJsonObject)
            Flog.a(logTag, "saleOrder -> $saleOrder")
            return ApiResult(true, saleOrder)
        } catch (exception: Exception) {
            Flog.a(logTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }


    /**
     * Every path returns a non-null ApiResult. Success carries a SaleTransaction; any failure
     * carries an ErrorCode.
     */
    suspend fun saleOrderPay(saleOrderId: Long): ApiResult? {
        var result: ApiResult? = null

        try {
            val tag = "saleOrderPayTAG"

            Flog.a(tag, "saleOrderId -> $saleOrderId")

            // Parts are concatenated with nothing in between, so each piece must carry its own
            // separators. For example, id 42 becomes base + saleOrder + "/" + pay + "/42".
            val url = arrayOf(
                    url,
                    SecretKeyProvider.API.Url.saleOrder(),
                    File.separator,
                    SecretKeyProvider.API.Fields.pay(),
                    File.separator,
                    saleOrderId.toString()
            )
            val headerParameters = getPreparedHeaderList(tag)

            // The POST sends no body; the order id travels only in the path.
            val lightningResponse = Lightning.post(tag, url, headerParameters, null, null, false, requestRetryMaxCount)
            Flog.a(tag, "code -> ${lightningResponse.code}")
            Flog.a(tag, "response -> ${lightningResponse.response}")
            // An empty reply has no JSON to read an error from, so ErrorCode gets null.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            // Checked first because the JSONObject constructor throws on text that is not an
            // object. Without it, such replies would reach the catch and lose the failure log
            // entry.
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)
            // Only state 1 counts as success. Any other state returns the parsed body in ErrorCode
            // so the server's error can be read from it.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val saleTransactionJSONObject = getResponseResult(jsonObject)
                if (Base.isNull(saleTransactionJSONObject)) {
                    mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                    return ApiResult(false, ErrorCode(jsonObject))
                }

                val saleTransaction = SaleTransaction(saleTransactionJSONObject)
                Flog.a(tag, "saleTransaction -> $saleTransaction")

                result = ApiResult(true, saleTransaction)
            } else {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }
        } catch (e: Exception) {
            Flog.a("saleOrderPayTAG", "Exception -> ${e.message}")

            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)

            e.printStackTrace()

            return ApiResult(false, ErrorCode(null))
        }

        return result
    }

    suspend fun saleOrderDetails(saleOrderId: Long, itemId: Long): ApiResult? {
        var result: ApiResult? = null

        try {
            val tag = "saleOrderDetailsTAG"

            Flog.a(tag, "saleOrderId -> $saleOrderId / itemId -> $itemId")

            Log.d("PaymentFlowTAG", "$tag saleOrderId -> $saleOrderId / itemId -> $itemId")

            val url = arrayOf(
                    url,
                    SecretKeyProvider.API.Url.saleOrder(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.show(),
                    File.separator,
                    saleOrderId.toString()
            )
            val headerParameters = getPreparedHeaderList(tag)

            val lightningResponse = Lightning.get(tag, url, headerParameters, null, false, requestRetryMaxCount)
            Flog.a(tag, "code -> ${lightningResponse.code}")
            Flog.a(tag, "response -> ${lightningResponse.response}")
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            } else if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)
            // A state other than 1 is a failure even when the body parsed.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val saleOrderJSONObject = getResponseResult(jsonObject)
            if (Base.isNull(saleOrderJSONObject)) {
                mosquitoLogEntry(url.joinToString(""), lightningResponse.code, tag, lightningResponse.response, headerParameters, null)
                return ApiResult(false, ErrorCode(jsonObject))
            }

            // itemId is not sent to the server; it is only attached to the built SaleOrder.
            val saleOrder = SaleOrder(itemId, saleOrderJSONObject)

            // The safe call means a missing status object logs null instead of throwing.
            Flog.a("PaymentFlowTAG", "$tag status -> ${Jason.getJSONObject(saleOrderJSONObject, SecretKeyProvider.API.Fields.status())?.optString(SecretKeyProvider.API.Fields.name())}")

            result = ApiResult(true, saleOrder)
        } catch (e: Exception) {
            Flog.a("saleOrderDetailsTAG", "Exception -> ${e.message}")

            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)

            e.printStackTrace()

            return ApiResult(false, ErrorCode(null))
        }

        return result
    }


    suspend fun orderChargeDetailsList(types: String): ApiResult {
        val requestTag = "orderChargeDetailsListTAG"
        var result: ApiResult
        var orderChargeArrayList: ArrayList<OrderCharge> = arrayListOf()

        Flog.a(requestTag, "types -> $types")

        try {
            // The parts are joined with no separator between them. Only the separator before types
            // is added here, so url and the charge path must already line up.
            val fullUrl = arrayOf(
                url,
                SecretKeyProvider.API.Url.charge(),
                File.separator,
                types
            )

            val headerParameterList = getPreparedHeaderList(requestTag)

            // This GET sends no body; the same null is reported to mosquitoLogEntry as the sent
            // body parameters.
            val bodyParameterList = null

            val response = Lightning.get(
                requestTag,
                fullUrl,
                headerParameterList,
                bodyParameterList,
                false,
                requestRetryMaxCount
            )

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                // Each failure branch logs the joined URL, code, raw response and sent headers
                // before returning, with requestTag passed as the message.
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                // With no body there is nothing to build an error from, so ErrorCode gets null.
                // The non-JSON branch below does the same.
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val checkIsJSON = containsJSONObject(response.response)

            if (!checkIsJSON) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val responseObject = JSONObject(response.response)

            // Only a state of 1 is success. Any other state returns the parsed body as the
            // ErrorCode so the server's reply reaches the caller.
            if (Base.isNull(responseObject) || getResponseState(responseObject) != 1) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            val resultArray = getResponseResultArray(responseObject)

            if (Base.isNull(resultArray)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            resultArray?.let {
                for (i in 0 until it.length()) {
                    // org.json getJSONObject throws when an element is not an object. That aborts
                    // the whole parse and lands in the catch block, so a partly parsed array never
                    // counts as success.
                    resultArray?.getJSONObject(i)?.let {
                        orderChargeArrayList.add(OrderCharge(it))
                    }
                }
            }

            // An empty result array still counts as success, with an empty list.
            result = ApiResult(true, orderChargeArrayList)
            return result
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // On an exception this failure carries the list built so far instead of an ErrorCode. It
        // may be empty or may hold the charges parsed before the throw.
        result = ApiResult(false, orderChargeArrayList)
        return result
    }

    suspend fun orderChargeDetails(type: OrderChargeType): ApiResult {
        val requestTag = "orderChargeDetailsTAG"
        var result: ApiResult

        Flog.a(requestTag, "type -> $type")

        try {
            val fullUrl = arrayOf(
                url,
                SecretKeyProvider.API.Url.charge(),
                File.separator,
                type.type
            )

            val headerParameterList = getPreparedHeaderList(requestTag)

            val bodyParameterList = null

            val response = Lightning.get(
                requestTag,
                fullUrl,
                headerParameterList,
                bodyParameterList,
                false,
                requestRetryMaxCount
            )

            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val checkIsJSON = containsJSONObject(response.response)

            if (!checkIsJSON) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            val responseObject = JSONObject(response.response)

            if (Base.isNull(responseObject) || getResponseState(responseObject) != 1) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            val resultArray = getResponseResultArray(responseObject)

            if (Base.isNull(resultArray)) {
                mosquitoLogEntry(
                    fullUrl.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameterList,
                    bodyParameterList
                )
                result = ApiResult(false, ErrorCode(responseObject))
                return result
            }

            // The list is created only after all checks pass, so every failure in this function
            // returns an ErrorCode, never a list.
            val orderChargeArrayList: ArrayList<OrderCharge> = arrayListOf()

            resultArray?.let {
                for (i in 0 until it.length()) {
                    resultArray?.getJSONObject(i)?.let {
                        orderChargeArrayList.add(OrderCharge(it))
                    }
                }
            }

            result = ApiResult(true, orderChargeArrayList)
            return result
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // Every thrown exception ends here as a failure with an empty ErrorCode. That includes a
        // body that passed containsJSONObject but fails the JSONObject constructor, and a
        // non-object array element.
        result = ApiResult(false, ErrorCode(null))
        return result
    }


    /**
     * Every call returns an ApiResult. A failure carries an ErrorCode built from the parsed JSON when
     * the body parsed, and from null otherwise. Each failure path except an exception also writes a
     * mosquitoLogEntry with the joined URL, status code, raw response and parameters.
     */
    suspend fun userSellerDetails(userId: Long): ApiResult {
        val requestTag = "userSellerDetailsTAG";
        Flog.a(requestTag, "userId -> $userId")

        try {
            // The segments are passed to Lightning as an array and joined with "" only for
            // logging. For userId 42 the path ends with a separator followed by "42".
            val uri = arrayOf(
                url,
                SecretKeyProvider.API.Url.userProfile(),
                File.separator,
                SecretKeyProvider.API.Endpoint.seller(),
                File.separator,
                userId.toString()
            )
            val headerParameters = getPreparedHeaderList(requestTag)
            val response = Lightning.get(requestTag, uri, headerParameters, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    null
                )
                // ErrorCode gets null here because there is no body to read an error from.
                return ApiResult(false, ErrorCode(null))
            }

            if (containsJSONObject(response.response)) {
                val jsonObject = JSONObject(response.response)
                if (!Base.isNull(jsonObject)) {
                    // Only state 1 counts as success. Any other state falls through to the failure
                    // below, which keeps the parsed body in the ErrorCode.
                    if (getResponseState(jsonObject) == 1) {
                        val resultJsonObject = getResponseResult(jsonObject)
                        // A success state without a result object is still a failure, but the
                        // ErrorCode keeps the body.
                        if (Base.isNull(resultJsonObject)) {
                            mosquitoLogEntry(
                                uri.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                headerParameters,
                                null
                            )
                            return ApiResult(false, ErrorCode(jsonObject))
                        }

                        val accountInformation = getUserProfileInformation(
                            requestTag,
                            resultJsonObject
                        )

                        // Success can still carry a null payload when getUserProfileInformation
                        // returns null.
                        return ApiResult(true, accountInformation?.second)
                    }
                }
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    null
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }
            // A body that is not a JSON object ends here without being parsed.
            mosquitoLogEntry(
                uri.joinToString(""),
                response.code,
                requestTag,
                response.response,
                headerParameters,
                null
            )
            return ApiResult(false, ErrorCode(null))
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, ApiRequestHandler::class.java, exception.message)
            exception.printStackTrace()
        }
        // This is reached only after an exception, which is logged rather than rethrown.
        return ApiResult(false, ErrorCode(null))
    }

    suspend fun rateTransaction(productOffer: ProductOffer, like: Boolean): ApiResult {
        val requestTag = "rateTransactionTAG";
        Flog.a(requestTag, "productOffer -> $productOffer / like -> $like")

        try {
            // The like flag travels in the last path segment as the result of Base.booleanToInt.
            val uri = arrayOf(
                url,
                SecretKeyProvider.API.Url.productOffer(),
                File.separator,
                SecretKeyProvider.API.Endpoint.rate(),
                File.separator,
                productOffer.id.toString(),
                File.separator,
                Base.booleanToInt(like).toString()
            )
            // The body stays empty because all the data travels in the path.
            val bodyParameters = mutableListOf<NameValuePair>()
            val headerParameters = getPreparedHeaderList(requestTag)
            val response = Lightning.post(requestTag, uri, headerParameters, bodyParameters, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "response -> ${response.response}")
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (containsJSONObject(response.response)) {
                val jsonObject = JSONObject(response.response)
                if (!Base.isNull(jsonObject)) {
                    if (getResponseState(jsonObject) == 1) {
                        val resultJsonObject = getResponseResult(jsonObject)
                        if (Base.isNull(resultJsonObject)) {
                            mosquitoLogEntry(
                                uri.joinToString(""),
                                response.code,
                                requestTag,
                                response.response,
                                headerParameters,
                                bodyParameters
                            )
                            return ApiResult(false, ErrorCode(jsonObject))
                        }

                        // The result object only has to be present. The value returned is the
                        // caller's like flag, not anything read from the response.
                        return ApiResult(true, like)
                    }
                }
                mosquitoLogEntry(
                    uri.joinToString(""),
                    response.code,
                    requestTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }
            mosquitoLogEntry(
                uri.joinToString(""),
                response.code,
                requestTag,
                response.response,
                headerParameters,
                bodyParameters
            )
            return ApiResult(false, ErrorCode(null))
        } catch (exception: Exception) {
            Flog.a(requestTag, "Exception -> ${exception.message}")
            Flog.adv(false, EventType.EXCEPTION, ApiRequestHandler::class.java, exception.message)
            exception.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }



    private const val SUCCESS_VALUE = 1

    // Posts the selected service ids for the item as indexed body parameters
    // and maps the response to an ApiResult holding a SaleOrder.
    suspend fun addServices(type: CategoryType, itemId: Long, idsList: List<Long>): ApiResult {
        val TAG = "addServicesTAG"
        Flog.a(TAG, "type -> ${type.name} / itemId -> $itemId")

        try {
            // Only PRODUCT uses the product-offer path; every other category falls back to the
            // announcement path.
            val methodName = if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement()

            // The URL is kept as separate pieces and joined with an empty string only for the
            // failure log.
            val requestURL = arrayOf(
                url,
                methodName,
                File.separator,
                SecretKeyProvider.API.Endpoint.addServices(),
                File.separator,
                itemId.toString()
            )

            val headerList = getPreparedHeaderList(TAG)
            val bodyParamsList = mutableListOf<NameValuePair>()

            // Each id becomes its own indexed field, so three ids give charges[0], charges[1] and
            // charges[2] in list order. An empty list sends the request with no body parameters.
            for (i in 0 until idsList.size) {
                val value = idsList[i]
                val paramsName = "${SecretKeyProvider.API.Fields.charges()}[$i]"
                bodyParamsList.add(
                    NameValuePair(
                        paramsName,
                        value
                    )
                )
                Flog.a(TAG, "[PaymentFlowTAG][bodyParamsList] / $paramsName -> $value")
            }

            val mResult = Lightning.post(
                TAG,
                requestURL,
                headerList,
                bodyParamsList,
                null,
                false,
                requestRetryMaxCount
            )

            Flog.a(TAG, "code -> ${mResult.code}")

            // Every failure branch logs the full request and response, then returns
            // ApiResult(false, ...). ErrorCode gets null whenever there is no parsed JSON to hand
            // over.
            return if (Base.isNull(mResult.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    mResult.code,
                    TAG,
                    mResult.response,
                    headerList,
                    bodyParamsList
                )
                ApiResult(false, ErrorCode(null))
            } else {
                // The response is checked before parsing, so a body that is not a JSON object is
                // logged and returned as a failure here. Without this check the JSONObject
                // constructor would throw.
                val hasJSONObject = containsJSONObject(mResult.response)

                if (!hasJSONObject) {
                    mosquitoLogEntry(
                        requestURL.joinToString(""),
                        mResult.code,
                        TAG,
                        mResult.response,
                        headerList,
                        bodyParamsList
                    )
                    ApiResult(false, ErrorCode(null))
                } else {
                    val jsonObject = JSONObject(mResult.response)

                    if (Base.isNull(jsonObject)) {
                        mosquitoLogEntry(
                            requestURL.joinToString(""),
                            mResult.code,
                            TAG,
                            mResult.response,
                            headerList,
                            bodyParamsList
                        )
                        ApiResult(false, ErrorCode(jsonObject))
                    } else {
                        // Only a state equal to SUCCESS_VALUE counts as success. Any other state
                        // is a failure, and the parsed object is passed to ErrorCode.
                        when (getResponseState(jsonObject)) {
                            SUCCESS_VALUE -> {
                                val resultObject = getResponseResult(jsonObject)

                                if (Base.isNull(resultObject)) {
                                    mosquitoLogEntry(
                                        requestURL.joinToString(""),
                                        mResult.code,
                                        TAG,
                                        mResult.response,
                                        headerList,
                                        bodyParamsList
                                    )
                                    ApiResult(false, ErrorCode(jsonObject))
                                } else {
                                    // The SaleOrder is tied to the requested itemId, not to any id
                                    // in the response.
                                    val saleOrder = SaleOrder(
                                        itemId,
                                        resultObject
                                    )

                                    ApiResult(true, saleOrder)
                                }
                            }

                            else -> {
                                mosquitoLogEntry(
                                    requestURL.joinToString(""),
                                    mResult.code,
                                    TAG,
                                    mResult.response,
                                    headerList,
                                    bodyParamsList
                                )
                                ApiResult(false, ErrorCode(jsonObject))
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception from building, sending or parsing ends here and returns the same
            // failure result as a null response.
            Flog.a(TAG, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    // Requests the charges available for an item and maps the response to an ApiResult;
    // failed responses are logged through mosquitoLogEntry.
    suspend fun availableCharges(type:CategoryType, itemId: Long): ApiResult{
        val requestTag = "availableChargesTAG"
        Flog.a(requestTag, "type -> ${type.name} / itemId -> $itemId")
        try {
            // PRODUCT uses the product-offer path and every other CategoryType falls back to the
            // announcement path.
            val endpoint = if (type.equals(CategoryType.PRODUCT))
                SecretKeyProvider.API.Url.productOffer()
            else
                SecretKeyProvider.API.Url.announcement()
            // The URL is kept as separate pieces; logging joins them with no delimiter, so the
            // separators must stay as their own elements.
            val url = arrayOf(url, endpoint, File.separator, SecretKeyProvider.API.Endpoint.availableCharges(), File.separator, "$itemId")
            val params: MutableList<NameValuePair> = ArrayList()
            val headers: List<NameValuePair> = getPreparedHeaderList(requestTag)
            val responseString = Lightning.get(requestTag, url, headers, params, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${responseString.code}")
            Flog.a(requestTag, "response -> ${responseString.response}")
            // Failure paths below pass the raw response, headers and params to mosquitoLogEntry
            // before returning.
            if (Base.isNull(responseString.response)) {
                mosquitoLogEntry(
                    java.lang.String.join("", *url),
                    responseString.code,
                    requestTag,
                    responseString.response,
                    headers,
                    params
                )
                return ApiResult(false, ErrorCode(null))
            }
            // Only a body recognised as a JSON object is parsed; anything else skips this block
            // and fails at the end.
            if (containsJSONObject(responseString.response)) {
                val jsonArray: JSONArray?
                val jsonObject = JSONObject(responseString.response)
                if (Base.isNull(jsonObject)) {
                    mosquitoLogEntry(
                        java.lang.String.join("", *url),
                        responseString.code,
                        requestTag,
                        responseString.response,
                        headers,
                        params
                    )
                    return ApiResult(false, ErrorCode(jsonObject))
                }
                // A state of 1 is the only success; any other state fails with the parsed object
                // in ErrorCode.
                return if (getResponseState(jsonObject) == 1) {
                    jsonArray = getResponseResultArray(jsonObject)
                    if (Base.isNull(jsonArray)) {
                        mosquitoLogEntry(
                            java.lang.String.join("", *url),
                            responseString.code,
                            requestTag,
                            responseString.response,
                            headers,
                            params
                        )
                        ApiResult(false, ErrorCode(jsonObject))
                    } else {
                        val list = ArrayList<OrderCharge>()
                        // An empty result array still succeeds, with an empty list.
                        val length: Int = jsonArray?.length()  ?: 0
                        for (i in 0 until length) {
                            // getJSONObject throws on a non-object element, which drops to the
                            // catch and fails the whole request.
                            val json = jsonArray?.getJSONObject(i)
                            if (json != null) {
                                list.add(OrderCharge(json))
                            }
                        }

                        Log.d(requestTag, "PaymentFlowTAG list -> ${list.size}")
                        ApiResult(true, list)
                    }
                } else {
                    mosquitoLogEntry(
                        java.lang.String.join("", *url),
                        responseString.code,
                        requestTag,
                        responseString.response,
                        headers,
                        params
                    )
                    ApiResult(false, ErrorCode(jsonObject))
                }
            }
            mosquitoLogEntry(
                java.lang.String.join("", *url),
                responseString.code,
                requestTag,
                responseString.response,
                headers,
                params
            )
            return ApiResult(false, ErrorCode(null))
        } catch (e: Exception) {
            Flog.a(requestTag, "Exception -> " + e.message)
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }


    /**
     * Downloads the forbidden words (GET HTTP request) and replaces the stored list with them.
     */
    suspend fun forbiddenWords(): ApiResult {
        try {
            var urlParameter: Array<String> = arrayOf(
                url,
                SecretKeyProvider.API.Endpoint.forbiddenWord()
            )
            var getParams: MutableList<NameValuePair> = mutableListOf()
            var headerList: List<NameValuePair> = getPreparedHeaderList("forbiddenWordsTAG")


            val get = Lightning.get("forbiddenWordsTAG", urlParameter, headerList, getParams,false,requestRetryMaxCount);

            Flog.a("forbiddenWordsTAG", "code -> " + get.code);
            Flog.a("forbiddenWordsTAG", "response -> " + get.response);

            if (Base.isNull(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                // A failure is returned here only when a user is logged in and the code is not
                // 401. Otherwise execution continues, and a missing or non-JSON body is expected
                // to fail at the JSONObject constructor below.
                if (sessionManager.loggedUserId.value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            // The same logged-in and non-401 rule as above decides whether to return early or keep
            // going.
            if (!containsJSONObject(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.loggedUserId.value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(null))
                }
            }



            var jsonObject = JSONObject(get.response)
            // Only a response state of exactly 1 counts as success. Any other state is logged, and
            // the parsed object is passed to ErrorCode.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.loggedUserId.value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            }

            val tempResultArray = getResponseResultArray(jsonObject)
            if (Base.isNull(tempResultArray)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.loggedUserId.value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            }

            var words = mutableListOf<String>()

            // The range is empty when the array is null or empty. For example, a length of 3 gives
            // i = 0, 1, 2, and a null array gives 0..-1, which runs no iterations.
            for (i in 0..(tempResultArray?.length() ?: 0) - 1) {
                tempResultArray?.getString(i)?.let {
                    Log.d("forbiddenWordsTAG", "word -> $it")
                    words.add(it)
                }
            }
            // The stored list is replaced only when at least one word arrived, so an empty result
            // keeps the previous words.
            if(words.isNotEmpty()){

                // The table is cleared before the insert so the new list replaces the old one
                // instead of being appended to it.
                DBAdapter.removeForbiddenWordsTableContents()
                words.let {
                    DBAdapter.insertForbiddenWordsList(it)
                }
            }
            // This succeeds even with an empty list, in which case the database was left
            // unchanged.
            return ApiResult(true, result = words)
        } catch (e: Exception) {
            Flog.a("forbiddenWordsTAG", "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this@ApiRequestHandler.javaClass, e.message);
            e.printStackTrace();
            return ApiResult(false, ErrorCode(null))
        }
    }


    suspend fun settings(): ApiResult {
        try {
            var urlParameter: Array<String> = arrayOf(
                url,
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.settings()

            )

            // This request sends an empty header list, unlike forbiddenWords, which prepares
            // headers first.
            var headerList: List<NameValuePair> = mutableListOf()
            var getParams: MutableList<NameValuePair> = mutableListOf()

            val get = Lightning.get("appSettingsTAG", urlParameter, headerList, getParams,false,requestRetryMaxCount);

            Flog.a("appSettingsTAG", "code -> " + get.code);
            Flog.a("appSettingsTAG", "response -> " + get.response);

            // Unlike forbiddenWords, every check here returns a failure whether or not a user is
            // logged in.
            if (Base.isNull(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(null))
            }

            var jsonObject = JSONObject(get.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val tempResultArray = getResponseResultArray(jsonObject)
            if (Base.isNull(tempResultArray)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            var settingsList = mutableListOf<SettingsItem>()
            for (i in 0..(tempResultArray?.length() ?: 0) - 1) {
                // getJSONObject throws if an element is not an object, and the catch below turns
                // that into a failed result.
                tempResultArray?.getJSONObject(i)?.let {
                    val settingsItem = SettingsItem(it)
                    Log.d("appSettingsTAG", "settingsItem -> $settingsItem")
                    settingsList.add(settingsItem)
                }
            }

            // The parsed settings are only returned, not stored.
            return ApiResult(true, result = settingsList)

        } catch (e: Exception) {
            Flog.a("appSettingsTAG", "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this@ApiRequestHandler.javaClass, e.message);
            e.printStackTrace();
            return ApiResult(false, ErrorCode(null))
        }
    }



    /**
     * Fetches one static page. Success carries the built StaticPage, and every failure carries an
     * ErrorCode; all failures except exceptions are also sent to mosquitoLogEntry.
     */
    suspend fun staticPage(type: StaticPageType): ApiResult {
        var result: ApiResult
        try {
            val requestTag = "staticPageTAG"
            Flog.a(requestTag, "type -> $type")
            // The pieces are joined with no separator, so each one must bring its own slashes.
            // Only the page type gets File.separator here, which is "/" on Android.
            val params = arrayOf(
                url,
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.staticPage(),
                File.separator + type.type
            )
            val httpResponse: LightningResponse = Lightning.get(requestTag, params, null, null, false, requestRetryMaxCount)

            Flog.a(requestTag, "code -> ${httpResponse.code}")
            Flog.a(requestTag, "response -> ${httpResponse.response}")
            if (Base.isNull(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                result = ApiResult(false, ErrorCode(null))
                return result
            }

            if (containsJSONObject(httpResponse.response)) {
                val output = JSONObject(httpResponse.response)
                // Success needs state 1 and a non-null result object. A parsed body that fails
                // either check is handed to ErrorCode.
                if (Base.isNull(output).not() && (getResponseState(output) == 1)) {
                    val outputObject: JSONObject? = getResponseResult(output)
                    if (Base.isNull(outputObject).not()) {
                        val staticPage = StaticPage(type, outputObject)
                        Flog.a(requestTag, "type -> $type / staticPage -> $staticPage")
                        result = ApiResult(true, staticPage)
                        return result
                    }
                    mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                    result = ApiResult(false, ErrorCode(output))
                    return result
                }
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
                result = ApiResult(false, ErrorCode(output))
                return result
            }
            // The body is not JSON, so there is no parsed object to give ErrorCode.
            mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, null, null)
            result = ApiResult(false, ErrorCode(null))
            return result
        } catch (e: Exception) {
            // Exceptions are only logged through Flog. They skip mosquitoLogEntry because the
            // response may not exist.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, "Exception -> ${e.message}")
            e.printStackTrace()
            result = ApiResult(false, ErrorCode(null))
            return result
        }
    }

    /**
     * Posts message under topicId with headers prepared for this request tag. The early returns
     * below fire only on a 401 while a user id is set.
     */
    suspend fun systemRequestMessage(
        topicId: Long,
        message: String
    ): ApiResult {
        var result: ApiResult
        val requestTag = "systemRequestMessageTAG"
        try {
            val params = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.systemRequest()
            )
            val sentBodyParameters: MutableList<NameValuePair> = mutableListOf()
            sentBodyParameters.add(
                NameValuePair(
                    SecretKeyProvider.API.Endpoint.topic(),
                    topicId
                )
            )
            sentBodyParameters.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.content(),
                    message
                )
            )
            val sentHeaderParameters = getPreparedHeaderList(requestTag)
            val httpResponse: LightningResponse = Lightning.post(requestTag, params, sentHeaderParameters, sentBodyParameters, null, false, requestRetryMaxCount)

            Flog.a(requestTag, "topicId -> $topicId")
            Flog.a(requestTag, "message -> $message")
            Flog.a(requestTag, "code -> ${httpResponse.code}")
            Flog.a(requestTag, "response -> ${httpResponse.response}")
            if (Base.isNull(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
                // An empty response without that 401 does not return here. It continues to the
                // JSON checks.
                if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                    result = ApiResult(false, ErrorCode(null))
                    return result
                }
            }

            if (!containsJSONObject(httpResponse.response)) {
                mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
                if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                    result = ApiResult(false, ErrorCode(null))
                    return result
                }
            }

            // This is reached even when the check above found no JSON. JSONObject then throws on
            // the invalid text, and the catch returns a failure with ErrorCode(null).
            val output = JSONObject(httpResponse.response)
            if (Base.isNull(output).not() && (getResponseState(output) == 1)) {
                result = ApiResult(true, null)
                return result
            }
            mosquitoLogEntry(params.joinToString(""), httpResponse.code, requestTag, httpResponse.response, sentHeaderParameters, sentBodyParameters)
            result = if (sessionManager.loggedUserId.value != null && httpResponse.code == 401) {
                ApiResult(false, ErrorCode(output))
            }
            else
                ApiResult(false, ErrorCode(output))
            return result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            result = ApiResult(false, ErrorCode(null))
            return result
        }
    }

    /**
     * Each call returns an ApiResult holding either the parsed payload with success true, or an
     * ErrorCode with success false. An Exception is caught and turned into a failed result, never
     * thrown to the caller.
     */

    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- sys-request topic controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    suspend fun systemRequestTopicList(): ApiResult {
        try {
            val requestTag = "systemRequestTopicListTAG"
            // The parts are joined in order with nothing added between them, so each path
            // separator is its own element. This URL ends with a trailing separator.
            val url = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.systemRequest(),
                File.separator,
                SecretKeyProvider.API.Endpoint.topic(),
                File.separator
            )
            val headerList = getPreparedHeaderList(requestTag)
            val result =
                Lightning.get(requestTag, url, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            // A non-empty body that fails containsJSONObject is logged and fails without being
            // parsed.
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                // Only a response state of exactly 1 counts as success. Any other state passes the
                // parsed body to ErrorCode, while the other failure paths pass null.
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val systemRequestTopicList = getResponseResultArray(response)
                    // From here on, `response` names the result list and shadows the parsed
                    // JSONObject.
                    val response = ArrayList<SystemRequestTopic>()
                    if (systemRequestTopicList != null) {
                        (0 until systemRequestTopicList.length()).forEach {
                            systemRequestTopicList?.getJSONObject(it)?.let {
                                response.add(SystemRequestTopic(it))
                            }
                        }
                    }
                    return ApiResult(true, response)
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            // Exceptions skip mosquitoLogEntry, so the URL, code and headers are not recorded for
            // this path.
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- user controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    suspend fun userStatistics(): ApiResult {
        try {
            val requestTag = "userStatisticsTAG"
            // Unlike the topic list, this URL starts from url and has no trailing separator.
            val url = arrayOf(
                url,
                SecretKeyProvider.API.Url.user(),
                File.separator,
                SecretKeyProvider.API.Endpoint.statistics()
            )
            val headerList = getPreparedHeaderList(requestTag)
            val result =
                Lightning.get(requestTag, url, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val stats = UserStatistics(profileStatisticsJsonObject = getResponseResult(response))
                    Flog.a(requestTag, "stats -> $stats")
                    return ApiResult(true, stats)
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, headerList, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }
    /**
     * """---------------------------------------------//"""
     *
     *
     * """---------- faq controller ---------- //"""
     *
     * """--- METHOD : GET ---//"""
     */
    suspend fun faqList(): ApiResult {
        try {
            val requestTag = "faqListTAG"
            // No separator element sits between the publicResource and faq parts, so those two are
            // joined directly.
            val url = arrayOf(
                url,
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.faq(),
                File.separator
            )
            // This request sends no header list, unlike the other two calls. Its failure logs pass
            // null headers to match.
            val result = Lightning.get(requestTag, url, null, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${result.code}")
            Flog.a(requestTag, "response -> ${result.response}")
            if (Base.isNull(result.response)) {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                return ApiResult(false, ErrorCode(null))
            }
            if (containsJSONObject(result.response)) {
                val response = JSONObject(result.response)
                if (!Base.isNull(response) && getResponseState(response) == 1) {
                    val faqsList = ArrayList<FaqItem>()
                    val itemToGetArrayElement = getResponseResultArray(response)
                    if (itemToGetArrayElement != null) {
                        (0 until itemToGetArrayElement.length()).forEach { index ->
                            val itemToGetArrayElement = itemToGetArrayElement?.getJSONObject(index)
                            itemToGetArrayElement?.let {
                                // FaqItem gets a 1-based position: index 0 becomes item 1, and
                                // index 4 becomes item 5.
                                faqsList.add(
                                    FaqItem(
                                        index + 1,
                                        data = itemToGetArrayElement
                                    )
                                )
                            }
                        }
                    }

                    // toList() hands callers a separate read-only list rather than the ArrayList
                    // being filled.
                    return ApiResult(true, faqsList.toList())
                } else {
                    val urlString = url.joinToString("")
                    mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                    return ApiResult(false, ErrorCode(response))
                }
            } else {
                val urlString = url.joinToString("")
                mosquitoLogEntry(urlString, result.code, requestTag, result.response, null, null)
                return ApiResult(false, ErrorCode(null))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }


    // ================================================================================================================================================================
    // = Conversation
    // Fetches the conversation thread list, logs invalid responses, checks the session
    // and builds the list of conversation items.
    suspend fun conversationList(): ApiResult {
        val requestTag = "conversationThreadListTAG"

        try {
            // Joined without a separator for logging, so the logged URL matches what is requested.
            val urlArray = arrayOf(url, SecretKeyProvider.API.Url.message(), File.separator)
            val headerList = getPreparedHeaderList(requestTag)
            val response = Lightning.get(requestTag, urlArray, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${response.code}")
            Flog.a(requestTag, "url -> ${response.url}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    url = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                // Returns early only when a user is logged in and the code is not 401; otherwise
                // execution falls through to the next check, so a 401 or logged-out response is
                // never reported as failure at this step.
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    success = false,
                    result = ErrorCode(null)
                )
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    url = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    success = false, result = ErrorCode(null)
                )
            }

            val jsonResponseObject: JSONObject = JSONObject(response.response)
            // Only a response state of exactly 1 counts as success; anything else is logged.
            if (Base.isNull(jsonResponseObject) || getResponseState(jsonResponseObject) != 1) {  // Contains error
                mosquitoLogEntry(
                    url = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    success = false,
                    result = ErrorCode(jsonResponseObject)
                )
            }

            val jsonResponseResultArray: JSONArray? = getResponseResultArray(jsonResponseObject)
            if (Base.isNull(jsonResponseResultArray)) {
                mosquitoLogEntry(
                    url = urlArray.joinToString(""),
                    statusCode = response.code,
                    message = requestTag,
                    responseText = response.response,
                    sentHeaderParameters = headerList,
                    sentBodyParameters = null
                )
                if (sessionManager.loggedUserId.value != null && response.code != 401) return ApiResult(
                    success = false,
                    result = ErrorCode(jsonResponseObject)
                )
            }

            // Falls back to -1 when no alias id is stored, and every item gets that same value.
            val aliasId: Long = securePrefs.getLong("alias_user_id", -1L)
            val conversationList: ArrayList<ConversationItem> = arrayListOf()

            if (jsonResponseResultArray != null) {
                for (index in 0 until jsonResponseResultArray.length()) {
                    // getJSONObject throws on an element that is not an object, which aborts the
                    // whole list and ends in the catch with a failure result.
                    jsonResponseResultArray.getJSONObject(index)?.let { jsonObject ->
                        conversationList.add(
                            ConversationItem(
                                loggedInUserId = aliasId,
                                jsonObject = jsonObject
                            )
                        )
                    }
                }
            }
            // Succeeds with an empty list when the result array is empty, and also when it is null
            // but the guard above let it through (401 or no logged user).
            return ApiResult(success = true, result = conversationList)

        } catch (exception: Exception) {
            Flog.adv(
                false,
                EventType.EXCEPTION,
                javaClass,
                exception.message
            )
            exception.printStackTrace()
        }

        // Reached only after an exception; always failure with an empty ErrorCode.
        return ApiResult(success = false, result = ErrorCode(null))
    }


    /**
     * Each request method reports failure through its ApiResult instead of throwing.
     */
    /**
     * Fetches one conversation and its messages. lastMessageMillis is only logged, never sent, and
     * a null loggedInUserId becomes -1 for every item built. On success the result holds
     * Pair(ConversationItem, messages without duplicate ids).
     */
    suspend fun conversationMessagesList(
        loggedInUserId: Long?,
        conversationId: Long?,
        lastMessageMillis: Long?
    ): ApiResult {
        val requestTag = "conversationMessagesListTAG"
        Flog.a(
            requestTag,
            "loggedInUserId -> " + loggedInUserId + " / " +
                    "conversationId -> " + conversationId + " / " +
                    "lastMessageMillis -> " + lastMessageMillis
        )
        try {
            val headerParamsList: List<NameValuePair> =
                getPreparedHeaderList(requestTag)
            // Stays empty because the conversation id travels in the URL path.
            val bodyParamsList: MutableList<NameValuePair> = ArrayList<NameValuePair>(7)

            // conversationId!! throws when the id is null; the catch below turns that into a
            // failed ApiResult with ErrorCode(null).
            val url: Array<String> = arrayOf(
                url,
                SecretKeyProvider.API.Url.message(),
                File.separator,
                conversationId!!.toString()
            )

            val backendResponse: LightningResponse = Lightning.get(
                requestTag,
                url,
                headerParamsList,
                bodyParamsList,
                false,
                requestRetryMaxCount
            )

            Flog.a(requestTag, "code -> " + backendResponse.code)
            Flog.a(requestTag, "response -> " + backendResponse.response)

            if (Base.isNull(backendResponse.response)) {
                // The URL pieces are joined only for the log entry; Lightning receives them as an
                // array.
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                // With no body there is no JSON to hand over, so ErrorCode gets null.
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            if (!containsJSONObject(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            val jsonObject = JSONObject(backendResponse.response)
            // A response state of 1 means success; any other state goes to the else branch with
            // the parsed JSON kept in ErrorCode.
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {

                val responseResult = getResponseResult(jsonObject)
                if (Base.isNull(responseResult)) {
                    val urlString: String = url.joinToString("")
                    mosquitoLogEntry(
                        urlString,
                        backendResponse.code,
                        requestTag,
                        backendResponse.response,
                        headerParamsList,
                        bodyParamsList
                    )
                    // The server reported success but sent no result, so the whole JSON is kept
                    // for ErrorCode.
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }

                val conversationJsonObject = Jason.getJSONObject(
                    responseResult,
                    SecretKeyProvider.API.Fields.messageThread()
                )

                val conversation = ConversationItem(
                    loggedInUserId ?: -1L,
                    conversationJsonObject
                )

                val preDistinctMessageList = ArrayList<ConversationMessageItem>()

                val messagesJsonArray = Jason.getJSONArray(
                    responseResult,
                    SecretKeyProvider.API.Fields.messages()
                )
                Flog.a(
                    requestTag,
                    "messagesJsonArray.length() -> " + (messagesJsonArray?.length() ?: 0)
                )
                // A missing messages array gives a count of 0, so the call still succeeds with an
                // empty list.
                val count = messagesJsonArray?.length() ?: 0
                for (i in 0 until count) {
                    // org.json's getJSONObject throws on an entry that is not an object, so one
                    // bad entry fails the whole call through the catch below rather than being
                    // skipped.
                    val messageJsonObject = messagesJsonArray?.getJSONObject(i) ?: continue
                    val message = ConversationMessageItem(
                        loggedInUserId ?: -1L,
                        conversationId,
                        messageJsonObject
                    )
                    preDistinctMessageList.add(message)
                }

                // Remove messages with duplicate IDs, keeping the first one
                val idSet = HashSet<Long>()
                val distinctMessageList: MutableList<ConversationMessageItem> = ArrayList()
                for (message in preDistinctMessageList) {
                    // idSet.add returns false for an id already seen, so ids [5, 7, 5] keep the
                    // messages 5 and 7 in server order.
                    if (idSet.add(message.id)) {
                        distinctMessageList.add(message)
                    }
                }

                return ApiResult(
                    true,
                    Pair(conversation, distinctMessageList)
                )

            } else {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(jsonObject)
                )
            }
        } catch (e: Exception) {
            // Any exception, JSON parsing errors included, is logged and falls through to the
            // generic failure below, so callers never see it thrown.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(
            false,
            ErrorCode(null)
        )
    }

    /**
     * Sends a message. On success the result holds a Pair of the conversation and its last
     * message, and either one may be null.
     */
    suspend fun sendMessage(
        messageContent: String,
        recipientId: Long?,
        conversationId: Long?,
        productOfferId: Long?,
        announcementId: Long?
    ): ApiResult {
        val requestTag = "sendMessageTAG"
        try {
            // Falls back to -1 when no user id is stored, and that -1 is passed into every item
            // built below.
            val loggedInUserId =
                securePrefs.getLong("alias_user_id", -1L)
            Flog.a(requestTag, "loggedInUserId -> " + loggedInUserId)

            Flog.a(requestTag, "messageContent -> " + messageContent)
            Flog.a(requestTag, "recipientId -> " + recipientId)
            Flog.a(requestTag, "conversationId -> " + conversationId)
            Flog.a(requestTag, "productOfferId -> " + productOfferId)
            Flog.a(requestTag, "announcementId -> " + announcementId)

            val headerParamsList = getPreparedHeaderList(requestTag)
            val bodyParamsList: MutableList<NameValuePair> = ArrayList()

            // Null or negative ids such as -1 are left out of the body entirely, while content is
            // always sent, and always last.
            if (conversationId != null && conversationId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.messageThread(),
                        conversationId
                    )
                )

            if (recipientId != null && recipientId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.recipient(),
                        recipientId
                    )
                )

            if (productOfferId != null && productOfferId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.productOffer(),
                        productOfferId
                    )
                )

            if (announcementId != null && announcementId >= 0)
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.announcement(),
                        announcementId
                    )
                )

            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.content(),
                    messageContent
                )
            )

            val url: Array<String> = arrayOf(
                url,
                SecretKeyProvider.API.Url.message(),
                File.separator,
                SecretKeyProvider.API.Endpoint.send()
            )

            val backendResponse: LightningResponse =
                Lightning.post(
                    requestTag,
                    url,
                    headerParamsList,
                    bodyParamsList,
                    null,
                    false,
                    requestRetryMaxCount
                )

            // Logging parameters
            for (param in bodyParamsList) {
                // Runs after the post has returned, so it lists exactly the parameters that were
                // sent.
                Flog.a(
                    requestTag,
                    "[bodyParamsList] " + param.name + " -> " + param.value
                )
            }

            Flog.a(requestTag, "code -> " + backendResponse.code)
            Flog.a(requestTag, "response -> " + backendResponse.response)

            if (Base.isNull(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            if (!containsJSONObject(backendResponse.response)) {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            }

            val jsonObject = JSONObject(backendResponse.response)
            if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
                val response_result = getResponseResult(jsonObject)
                if (Base.isNull(response_result)) {
                    val urlString: String = url.joinToString("")
                    mosquitoLogEntry(
                        urlString,
                        backendResponse.code,
                        requestTag,
                        backendResponse.response,
                        headerParamsList,
                        bodyParamsList
                    )
                    return ApiResult(
                        false,
                        ErrorCode(jsonObject)
                    )
                }

                Flog.a(
                    requestTag,
                    "loggedInUserId -> " + loggedInUserId + " / " +
                            "recipientId -> " + recipientId + " / " +
                            "conversationId -> " + conversationId + " / " +
                            "productOfferId -> " + productOfferId + " / " +
                            "announcementId -> " + announcementId
                )
                // Built from the whole result object, whereas conversationMessagesList reads the
                // thread from a nested field.
                val conversation = ConversationItem(
                    loggedInUserId,
                    response_result!!
                )

                val lastMessageJsonObject = Jason.getJSONObject(
                    response_result,
                    SecretKeyProvider.API.Fields.lastMessage()
                )

                var lastMessage: ConversationMessageItem? = null
                if (lastMessageJsonObject != null) {
                    lastMessage = ConversationMessageItem(
                        loggedInUserId,
                        lastMessageJsonObject
                    )
                }

                if (lastMessage != null) {
                    // This overwrites whatever conversation id the message JSON carried, so a
                    // returned message always points at the returned conversation.
                    lastMessage.conversationId = conversation.id
                }
                val has_conversation =
                    conversation.id >= 0L
                // conversationId was just set to conversation.id, so a conversation id of -1
                // empties both slots and gives Pair(null, null) while success is still true.
                val has_lastMessage =
                    lastMessage != null && lastMessage.id >= 0L && lastMessage.conversationId >= 0L

                return ApiResult(
                    true,
                    Pair(
                        if (has_conversation) conversation else null,
                        if (has_lastMessage) lastMessage else null
                    )
                )

            } else {
                val urlString: String = url.joinToString("")
                mosquitoLogEntry(
                    urlString,
                    backendResponse.code,
                    requestTag,
                    backendResponse.response,
                    headerParamsList,
                    bodyParamsList
                )
                return ApiResult(
                    false,
                    ErrorCode(jsonObject)
                )
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(
            false,
            ErrorCode(null)
        )
    }


	suspend fun announcementListForCategory(categoryId: Long, pageNumber: Int, pageLimit: Int): ApiResult {
		securePrefs.getLong("alias_user_id", -1L)
		val paramsList = mutableListOf<NameValuePair>()
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.category(), categoryId))
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), pageLimit))
		paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), pageNumber))
		val requestTag = "announcementListForCategoryTAG"
		val headerList = getPreparedHeaderList(requestTag)
		headerList.forEach {
			Log.d(requestTag, "[header] ${it.name} -> ${if (it.name == SecretKeyProvider.API.Fields.xAuthToken()) "***" else it.value}")
		}
		// cacheResponse is false, so this list is never cached.
		return announcementList(
			requestTag, arrayOf(
				url,
				SecretKeyProvider.API.Url.announcement(),
				File.separator
			), paramsList, headerList, false
		)
	}

	suspend fun favouriteList(type: CategoryType, pageNumber: Int, pageLimit: Int): ApiResult {
		try {
			// Every type other than PRODUCT is handled as an announcement, here and in the URL and
			// item parsing.
			val requestTag = if (type == CategoryType.PRODUCT) "productFavouriteListTAG" else "announcementFavouriteListTAG"
			// -1 when no user id is stored; each parsed item receives this value.
			val currentUserId = securePrefs.getLong("alias_user_id", -1L)
			val paramsList = mutableListOf<NameValuePair>()
			paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), pageLimit))
			paramsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), pageNumber))
			val headerList = getPreparedHeaderList(requestTag)
			val urlParts = arrayOf(
				url,
				if (type == CategoryType.PRODUCT)
					SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement(),
				File.separator,
				SecretKeyProvider.API.Endpoint.favorite()
			)
			val response = Lightning.get(
				requestTag, urlParts, headerList, paramsList, false, requestRetryMaxCount
			)
			Flog.a(requestTag, "code -> ${response.code}")
			// An empty or non-JSON body has nothing to parse, so it is logged with the joined URL
			// and returned as a failure with ErrorCode(null).
			if (Base.isNull(response.response) || !containsJSONObject(response.response)) {
				mosquitoLogEntry(urlParts.joinToString(""), response.code, requestTag, response.response, headerList, paramsList)
				return ApiResult(false, ErrorCode(null))
			}
			val jsonObject = JSONObject(response.response)
			// Only state 1 counts as success; any other state is logged and the parsed body is
			// passed to ErrorCode.
			if (!Base.isNull(jsonObject) && getResponseState(jsonObject) == 1) {
				val resObj = getResponseResult(jsonObject)
				val arrayList = arrayListOf<ProductOffer>()
				val announcementList = arrayListOf<AnnouncementItem>()
				val favouritesJsonArray: JSONArray? = Jason.getJSONArray(resObj, SecretKeyProvider.API.Fields.items())
				// A missing items array still gives a successful result, with an empty list.
				if (favouritesJsonArray != null) {
					Flog.a(requestTag, "favouritesJsonArray -> ${favouritesJsonArray.length()}")
					// org.json throws on an element that is not an object, so one bad entry sends
					// the whole call to the catch below and fails the list.
					for (i: Int in 0 until favouritesJsonArray.length()) {
						val item: JSONObject? = favouritesJsonArray.getJSONObject(i)
						if (item != null) {
							if (type == CategoryType.PRODUCT) {
								arrayList.add(ProductOffer(currentUserId, item))
							} else {
								announcementList += AnnouncementItem(currentUserId, item)
							}
						}
					}
				}
				// The payload is an ArrayList of ProductOffer for PRODUCT and of AnnouncementItem
				// otherwise, so callers must read it by the same type.
				return ApiResult(
					true, if (type == CategoryType.PRODUCT)
					{ arrayList } else { announcementList }
				)
			} else {
				mosquitoLogEntry(urlParts.joinToString(""), response.code, requestTag, response.response, headerList, paramsList)
				return ApiResult(false, ErrorCode(jsonObject))
			}
		} catch (e: Exception) {
			Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
			e.printStackTrace()
			return ApiResult(false, ErrorCode(null))
		}
	}


    // Category-list requests: fetch the announcement and product offer categories,
    // log the exchange, parse the JSON answer and store the categories in the database.

    /**
     * Fetches announcement categories and stores them under CategoryType.ANNOUNCEMENT. Returns
     * success only after the insert; every exception gives failure with ErrorCode(null).
     */
    suspend fun announcementCategoryList(): ApiResult {
        val requestTAG = "announcementCategoryListTAG"
        try {
            val requestBodyList: MutableList<NameValuePair> = ArrayList()
            val requestHeaderList: List<NameValuePair> = getPreparedHeaderList(requestTAG)
            val url = url
            // The base, the category path and File.separator are joined in order into the request
            // URL; joinToString("") rebuilds the same string for logging.
            val urlParts: Array<String> = arrayOf(url!!, SecretKeyProvider.API.Url.announcementCategory(), File.separator)
            val urlResponse = Lightning.get(requestTAG, urlParts, requestHeaderList, requestBodyList, false, requestRetryMaxCount)
            // A missing code throws here and ends in the catch below, so the call fails before any
            // parsing.
            val code = urlResponse.code!!
            val response = urlResponse.response

            var responsePrepared = false

            Flog.a(requestTAG, "code -> $code")
            Flog.a(requestTAG, "response -> $response")

            if (Base.isNull(response)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                // Failures return early only while a user is logged in and the code is not 401.
                // Otherwise the steps go on, and a missing or non-JSON body ends in the catch
                // below.
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            var responseJSON: JSONObject? = null
            var resultJsonArray: JSONArray? = null

            run {
                // Checked before JSONObject(response), which throws on text that is not a JSON
                // object.
                responsePrepared = containsJSONObject(response)
            }

            if (!responsePrepared) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            // response obj
            run {
                responseJSON = JSONObject(response)
            }

            // response obj from server prepared verification
            if (Base.isNull(responseJSON) || getResponseState(responseJSON!!) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(responseJSON))
                }
            }
            resultJsonArray = getResponseResultArray(responseJSON!!)
            if (Base.isNull(resultJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                if (sessionManager.loggedUserId.value != null && code != 401) {
                    return ApiResult(false, ErrorCode(responseJSON))
                }
            }

            val list: MutableList<CategoryItem> = ArrayList()

            Flog.a(requestTAG, "resultJsonArray?.length() -> " + resultJsonArray?.length() + "\n")
            // A null array gives zero iterations, so an empty list is inserted.
            for (i in 0 until (resultJsonArray?.length() ?: 0)) {
                // JSONArray.getJSONObject throws on an entry that is not an object, which ends in
                // the catch.
                val jsonObject = resultJsonArray?.getJSONObject(i) ?: continue
                val item = CategoryItem(jsonObject)
                list.add(item)
            }
            Flog.a(requestTAG, "list -> " + list.size)
            DBAdapter.insertCategoryList(CategoryType.ANNOUNCEMENT, list)
            // Reads the stored count back after the insert, as a log check.
            Flog.a(requestTAG, "get -> " + DBAdapter.getAnnouncementCategoryEntriesCount())

            return ApiResult(true, null)

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }

    /**
     * Same flow for product categories, but every failure returns at once whatever the login
     * state. The base comes from publicMain() instead of url.
     */
    suspend fun productOfferCategoryList(): ApiResult {
        val requestTAG = "productOfferCategoryListTAG"
        try {
            val requestBodyList: MutableList<NameValuePair> = ArrayList()
            val requestHeaderList: List<NameValuePair> = getPreparedHeaderList(requestTAG)
            val urlParts: Array<String> = arrayOf(SecretKeyProvider.API.Url.publicMain(), SecretKeyProvider.API.Url.productCategory(), File.separator)
            val urlResponse = Lightning.get(requestTAG, urlParts, requestHeaderList, requestBodyList, false, requestRetryMaxCount)
            // Logged after the request, so this line is skipped if Lightning.get throws.
            Log.d(requestTAG, "urlParts -> " + urlParts.joinToString(""))
            val code = urlResponse.code!!
            val response = urlResponse.response
            Flog.a(requestTAG, "code -> $code")
            var responsePrepared = false

            if (Base.isNull(response)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(null))
            }

            var responseJSON: JSONObject? = null
            var resultJsonArray: JSONArray? = null

            run {
                responsePrepared = containsJSONObject(response)
            }

            if (!responsePrepared) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(null))
            }

            // response obj
            run {
                responseJSON = JSONObject(response)
            }

            // response obj from server prepared verification
            if (Base.isNull(responseJSON) || getResponseState(responseJSON!!) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(responseJSON))
            }
            resultJsonArray = getResponseResultArray(responseJSON!!)
            if (Base.isNull(resultJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), code, requestTAG, response, requestHeaderList, requestBodyList)
                return ApiResult(false, ErrorCode(responseJSON))
            }

            val list: MutableList<CategoryItem> = ArrayList()

            Flog.a(requestTAG, "resultJsonArray?.length() -> " + resultJsonArray?.length() + "\n")
            for (i in 0 until (resultJsonArray?.length() ?: 0)) {
                val jsonObject = resultJsonArray?.getJSONObject(i)
                if(jsonObject != null) {
                    Flog.a(requestTAG, "categoryJsonObject -> $jsonObject\n")
                    val item = CategoryItem(jsonObject)
                    if(!Base.isNull(item.icon)) {
                        list.add(item)
                    } else {
                        list.add(item)
                    }
                }
            }
            Flog.a(requestTAG, "list -> " + list.size)
            // Stored under CategoryType.PRODUCT, so these rows stay apart from the announcement
            // categories.
            DBAdapter.insertCategoryList(CategoryType.PRODUCT, list)

            return ApiResult(true, null)

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }
        return ApiResult(false, ErrorCode(null))
    }


    suspend fun productTemplateListForCategory(categoryId: Long, forceCheckboxType: Boolean): ApiResult {
        // Used as the log tag and passed to the header and request helpers.
        val selfName = "productTemplateListForCategoryTAG"

        return try {
            val bodyParams: MutableList<NameValuePair> = ArrayList()

            val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
            // The pieces are joined without separators. With "/" as the separator, categoryId 42
            // ends the URL in "/42".
            val urlArray = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.productTemplate(),
                File.separator,
                categoryId.toString()
            )

            val resultObject: LightningResponse = Lightning.get(selfName, urlArray, headerParams, bodyParams, false, requestRetryMaxCount)

            Flog.a(selfName, "categoryId -> $categoryId")

            // A missing body gives ErrorCode(null), because there is nothing to parse. The joined
            // URL is logged as the message.
            if (Base.isNull(resultObject.response)) {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            var resultResponseObject: JSONObject? = null
            // A body that is not a JSON object gets the same failure result as a missing body,
            // rather than letting the JSONObject constructor throw.
            if (containsJSONObject(resultObject.response)) {
                resultResponseObject = JSONObject(resultObject.response)
            } else {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            // Only a response state of 1 counts as success. Otherwise the parsed body goes into
            // ErrorCode so the caller can read the server's error.
            if (!Base.isNull(resultResponseObject) && getResponseState(resultResponseObject) == 1) {

                val resultObj = Jason.getJSONObject(resultResponseObject, SecretKeyProvider.API.Fields.result())

                // A success state without the result field is still a failure, but it keeps the
                // response object.
                if (Base.isNull(resultObj)) {
                    val errMessage = urlArray.joinToString("")
                    mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                    return ApiResult(false, ErrorCode(resultResponseObject))
                } else {
                    val productTemplate = ProductTemplate(categoryId, resultObj!!, forceCheckboxType)
                    Flog.a(selfName, "template.attributes -> ${productTemplate.attributes.size}")
                    Flog.a(selfName, "template.name -> ${productTemplate.name}")

                    productTemplate.attributes.forEach {
                        it.values.forEach { product ->
                            Flog.a(selfName, "${it.name} // value -> ${product.name} -> ${product.selected}")
                        }
                    }

                    // The template is stored before it is returned. If storing throws, the catch
                    // below turns the call into a failure.
                    DBAdapter.insertProductTemplateList(listOf(productTemplate))

                    return ApiResult(true, productTemplate)
                }
            } else {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(resultResponseObject))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun announcementListForOwner(ownerId: Long): ApiResult {
        val selfName: String = "announcementListForOwnerTAG"

        val announcementListType =
                if( securePrefs.getLong("alias_user_id", -1L) == ownerId) {
                    OwnerType.LOGGED_IN_USER
                } else {
                    OwnerType.NONE
                }


        val bodyParams: MutableList<NameValuePair> = ArrayList()
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.owner(), ownerId))
        // Asks for up to 9000 entries in one request, and no paging is done here.
        // productListForOwner sends the same owner and limit pair.
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), 9000))

        val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
        val urlArray = arrayOf(
            url,
            SecretKeyProvider.API.Url.announcement(),
            File.separator
        )

        return announcementList(selfName, urlArray, bodyParams, headerParams, false)
    }

    suspend fun productListForOwner(ownerId: Long): ApiResult {
        val selfName: String = "productListForOwnerTAG"

        val productListType =
            if( securePrefs.getLong("alias_user_id", -1L) == ownerId) {
                ProductOfferListType.OTHER_USER
            } else {
                ProductOfferListType.OTHER_USER
            }


        val bodyParams: MutableList<NameValuePair> = ArrayList()
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.owner(), ownerId))
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), 9000))

        val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
        val urlArray = arrayOf(
            url,
            SecretKeyProvider.API.Url.productOffer(),
            File.separator
        )

        return productList( selfName,  urlArray, bodyParams, headerParams,false)
    }

    // The announcement, product and product-details requests of the ApiRequestHandler object,
    // which build a URL, call the server and map the JSON reply.

    /**
     * Requests one announcement by id; the success value is a Pair of the owner User and the
     * AnnouncementItem. Every failure path returns isSuccess false instead of throwing.
     */
    suspend fun announcementSingle(id: Long): ApiResult {
        // Falls back to -1 when no alias user id is stored, and that value is still passed into
        // AnnouncementItem.
        val aliasUserId = securePrefs.getLong("alias_user_id", -1)
        val requestTag = "announcementSingleTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        // Joined with no separator, so an id of 42 ends the URL with File.separator followed by
        // "42".
        val urlArray = arrayOf(url, SecretKeyProvider.API.Url.announcement(), File.separator, id.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            // A null body is logged and then thrown, so the catch turns it into ErrorCode(null),
            // with no server error to read.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            // Any non-JSON body is logged and returned as ErrorCode(null) rather than parsed.
            if (containsJSONObject(lightningResponse.response)) {
                val rootJsonObject = JSONObject(lightningResponse.response)

                // A state other than 1 is a server-side failure. The whole root object goes into
                // ErrorCode so the caller can read what the server reported.
                result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                    mosquitoLogEntry(
                        urlArray.joinToString(""),
                        lightningResponse.code,
                        requestTag,
                        lightningResponse.response,
                        headerList,
                        null
                    )
                    ApiResult(false, ErrorCode(rootJsonObject))

                } else {

                    val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                    if (Base.isNull(resultJsonObject)) {
                        mosquitoLogEntry(
                            urlArray.joinToString(""),
                            lightningResponse.code,
                            requestTag,
                            lightningResponse.response,
                            headerList,
                            null
                        )
                        // Thrown so the catch below builds the failure result, after the entry
                        // above has already been logged.
                        throw RuntimeException("response JsonObject is null or response state could not be read")
                    }

                    val ownerUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.owner()))
                    // The owner is stored before AnnouncementItem is built. If that constructor
                    // throws, the user stays in the database while the call still reports failure.
                    DBAdapter.insertUserList(listOf(ownerUser))
                    val announcementItem = AnnouncementItem(aliasUserId, resultJsonObject)

                    Flog.a(requestTag, "resultJsonObject -> ${resultJsonObject.toString(4)}")

                    ApiResult(true, Pair(ownerUser, announcementItem))

                }
            } else {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                result = ApiResult(false, ErrorCode(null))

            }

            result
        } catch (e: Exception) {
            // Every exception, including those thrown above on purpose, ends here and yields
            // ErrorCode(null).
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Same flow as announcementSingle, with a ProductOffer in the Pair instead of an
     * AnnouncementItem.
     */
    suspend fun productSingle(id: Long): ApiResult {
        val aliasUserId = securePrefs.getLong("alias_user_id", -1)
        val requestTag = "productSingleTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        // Only header names are logged, not their values.
        headerList.forEach {
            Flog.a(requestTag, "[headerList] ${it.name}")
        }
        val urlArray = arrayOf(url, SecretKeyProvider.API.Url.productOffer(), File.separator, id.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            // No containsJSONObject check here, so a non-JSON body throws and reaches the catch as
            // ErrorCode(null).
            val rootJsonObject = JSONObject(lightningResponse.response)

            result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                ApiResult(false, ErrorCode(rootJsonObject))

            } else {

                val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                if (Base.isNull(resultJsonObject)) {
                    // Unlike announcementSingle, a missing result object is not sent to
                    // mosquitoLogEntry before throwing.
                    throw RuntimeException("response JsonObject is null or response state could not be read")
                }

                val ownerUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.owner()))
                // The owner is stored before ProductOffer is built, so it stays stored even if
                // that constructor throws.
                DBAdapter.insertUserList(listOf(ownerUser))
                val productOfferItem = ProductOffer(aliasUserId, resultJsonObject)
                Flog.a(requestTag, "serviceFlagList -> ${productOfferItem.serviceFlagList.size}")

                ApiResult(true, Pair(ownerUser, productOfferItem))

            }

            result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    /**
     * Returns a ProductOfferActivityDetailsRequestResult holding the offer, the profile user, the
     * available charges and the user's other items.
     */
    suspend fun productDetailsActivityInformation(productOfferId: Long): ApiResult {
        val aliasUserId = securePrefs.getLong("alias_user_id", -1)
        val requestTag = "productDetailsActivityInformationTAG"
        val headerList: List<NameValuePair> = getPreparedHeaderList(requestTag)
        headerList.forEach {
            Flog.a(requestTag, "[headerList] ${it.name}")
        }
        // Built on publicMain() instead of url, unlike the two requests above.
        val urlArray = arrayOf(SecretKeyProvider.API.Url.publicMain(), SecretKeyProvider.API.Url.productOffer(), File.separator, productOfferId.toString())

        return try {
            val lightningResponse: LightningResponse = Lightning.get(requestTag, urlArray, headerList, null, false, requestRetryMaxCount)
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                throw RuntimeException("response is null")
            }

            val result: ApiResult

            val rootJsonObject = JSONObject(lightningResponse.response)

            result = if (Base.isNull(rootJsonObject) || getResponseState(rootJsonObject) != 1) {

                mosquitoLogEntry(
                    urlArray.joinToString(""),
                    lightningResponse.code,
                    requestTag,
                    lightningResponse.response,
                    headerList,
                    null
                )
                ApiResult(false, ErrorCode(rootJsonObject))

            } else {

                val resultJsonObject = Jason.getJSONObject(rootJsonObject, SecretKeyProvider.API.Fields.result())

                if (Base.isNull(resultJsonObject)) {
                    throw RuntimeException("response JsonObject is null or response state could not be read")
                }

                val productOfferJsonObject = Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.productOffer())
                // Here the user comes from the profile field, not from an owner field inside the
                // offer.
                val userProfileUser = User(Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.userProfile()))
                DBAdapter.insertUserList(listOf(userProfileUser))
                val productOfferItem = ProductOffer(aliasUserId, productOfferJsonObject)
                Flog.a(requestTag, "serviceFlagList -> ${productOfferItem.serviceFlagList.size}")
                val availableChargesOrderChargeList = mutableListOf<OrderCharge>()
                // A missing charges array leaves the list empty instead of failing the request.
                Jason.getJSONArray(resultJsonObject, SecretKeyProvider.API.Fields.availableCharges())?.let {
                    for (i in 0 until it.length()) {
                        // Null elements are skipped, so the list can be shorter than the array.
                        val orderChargeJsonObject = it.getJSONObject(i) ?: continue
                        val orderChargeItem = OrderCharge(orderChargeJsonObject)
                        availableChargesOrderChargeList.add(orderChargeItem)
                    }
                }
                val userItemsList = mutableListOf<ProductOffer>()
                // The user's items sit in an array inside a nested object. If either level is
                // missing, the list stays empty.
                Jason.getJSONObject(resultJsonObject, SecretKeyProvider.API.Fields.userItems())?.let { rootUserItem ->
                    Jason.getJSONArray(rootUserItem, SecretKeyProvider.API.Fields.items())?.let { itemsArray ->
                        for (i in 0 until itemsArray.length()) {
                            val userItemProduct = itemsArray.getJSONObject(i) ?: continue
                            val productOfferItemUser = ProductOffer(aliasUserId, userItemProduct)
                            userItemsList.add(productOfferItemUser)
                        }
                    }
                }

                // This inner result always has success true and message null; failures never reach
                // this branch.
                ApiResult(
                    success = true,
                    result = ProductOfferActivityDetailsRequestResult(
                        success = true,
                        code = lightningResponse.code,
                        message = null,
                        productOfferItem,
                        userProfileUser,
                        availableChargesOrderChargeList,
                        userItemsList
                    )
                )

            }

            result
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }



    suspend fun announcementDetailsActivityInformation(announcementId: Long): ApiResult
    {
        val requestTag = "announcementDetailsActivityInformationTAG"

        try {
            // -1 is used when no user id is stored; it is passed to every AnnouncementItem built
            // below.
            val myUserId = securePrefs.getLong(
                "alias_user_id", -1)

            val newHeaderList =
                getPreparedHeaderList(requestTag)
            for (pair: NameValuePair in newHeaderList)
            {
                Flog.a(requestTag, "[headerList] " + pair.name + " -> " + (if (pair.name == SecretKeyProvider.API.Fields.xAuthToken()) "***" else pair.value))
            }

            // The log URL joins these pieces with no extra separator. For announcementId 42 the
            // last two pieces are File.separator and "42".
            val url: Array<String> = arrayOf(url, Url.announcement(), File.separator, announcementId.toString())
            val response: LightningResponse = Lightning.get(requestTag,
                url,
                newHeaderList,
                null,
                false,
                requestRetryMaxCount)
            Flog.a(requestTag, "url -> " + response.url)
            Flog.a(requestTag, "code -> " + response.code)
            // The log entry is written before throwing so it keeps the status code and headers.
            // The throw lands in the catch and ends in ErrorCode(null).
            if (Base.isNull(response.response))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.code,
                    requestTag,
                    response.response,
                    newHeaderList,
                    null)
                throw RuntimeException("response is null")
            }

            // A body that is not JSON makes this constructor throw; the catch below turns that
            // into a failure with ErrorCode(null) and no log entry.
            val responseJsonObject = JSONObject(response.response)
            // Only state 1 counts as success. Any other state returns a failure whose ErrorCode is
            // built from the body, so the server's error stays readable.
            var stateResult: Int = getResponseState(responseJsonObject)
            if (Base.isNull(responseJsonObject) || stateResult != 1)
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.code,
                    requestTag,
                    response.response,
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
            Flog.a(requestTag, "serviceFlagList -> " + item.serviceFlagList.size)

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
                true, response.code, null, item, ownerUser, availableServiceList, userItemList))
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

    suspend fun productPriceProposal(conversationId: Long?,
                                     productOfferId: Long,
                                     priceGrosz: Int): ApiResult
    {
        val requestTag = "productPriceProposalTAG"

        try {
            val myUserId = securePrefs.getLong(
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

            val url: Array<String> = arrayOf(url, Url.productOffer(), File.separator, Endpoint.priceProposal())

            val response: LightningResponse = Lightning.post(requestTag,
                url,
                newHeaderList,
                newBaseParamsList,
                null,
                false,
                requestRetryMaxCount)

            // These lines run after the request, so they also show the URL, code and body the
            // response reports.
            Flog.a(requestTag, "price -> " + priceGrosz)
            Flog.a(requestTag, "conversationId -> " + conversationId)
            Flog.a(requestTag, "productOfferId -> " + productOfferId)
            Flog.a(requestTag, "url -> " + response.url)
            Flog.a(requestTag, "code -> " + response.code)
            Flog.a(requestTag, "response -> " + response.response)
            if (Base.isNull(response.response))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.code,
                    requestTag,
                    response.response,
                    newHeaderList,
                    newBaseParamsList)
                throw RuntimeException("response is null")
            }

            // response body holds no JSON object
            if (!containsJSONObject(response.response))
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.code,
                    requestTag,
                    response.response,
                    newHeaderList,
                    newBaseParamsList)
                // This returns a failure without throwing, so a body with no JSON object never
                // reaches the JSONObject constructor below.
                return ApiResult(false, ErrorCode(null))
            }

            val responseJsonObject = JSONObject(response.response)
            var stateResult: Int = getResponseState(responseJsonObject)

            if (Base.isNull(responseJsonObject) || stateResult != 1)
            {
                val logUrl: String = url.joinToString("")
                mosquitoLogEntry(
                    logUrl,
                    response.code,
                    requestTag,
                    response.response,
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
                    response.code,
                    requestTag,
                    response.response,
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



    suspend fun productPriceProposalDecision(priceProposalId: Long, accept: Boolean): ApiResult {

        val requestTag = "productPriceProposalDecisionTAG"
        securePrefs.getLong("alias_user_id", -1L)
        val cacheResponse = false

        val headerList = getPreparedHeaderList(requestTag)
        // The body stays empty because both the decision and the proposal id travel in the URL
        // path.
        val bodyParamsList = ArrayList<NameValuePair>()

        // The path is base, offer path, the accept or reject endpoint, and then the proposal id as
        // the last segment. For id 42 it ends in "/42", since File.separator is "/" on Android.
        val urlParts: Array<String> = arrayOf(
            url,
            SecretKeyProvider.API.Url.productOffer(),
            File.separator,
            if (accept) SecretKeyProvider.API.Endpoint.acceptPriceProposal() else SecretKeyProvider.API.Endpoint.rejectPriceProposal(),
            File.separator,
            priceProposalId.toString()
        )

        try {

            val lightningResponse = Lightning.post(
                requestTag,
                urlParts,
                headerList,
                bodyParamsList,
                null,
                cacheResponse,
                requestRetryMaxCount
            )

            Flog.a(requestTag, "accept -> $accept")
            Flog.a(requestTag, "priceProposalId -> $priceProposalId")
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")
            Flog.a(requestTag, "response -> ${lightningResponse.response}")

            // A null body is logged with the full request before it is thrown, so the catch block
            // below still returns a failed result.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                throw RuntimeException("response is null")
            } else {
                if (containsJSONObject(lightningResponse.response)) {
                    val jsonObject = JSONObject(lightningResponse.response)
                    // Only a response state of 1 counts as success. Any other state is turned into
                    // an ErrorCode built from the same body.
                    if (Base.isNull(jsonObject).not() && getResponseState(jsonObject) == 1) {

                        val result = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.result())

                        if (Base.isNull(result)) {
                            mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                            throw RuntimeException("response JsonObject is null or response state could not be read")
                        }

                        val productOffer = Jason.getJSONObject(result, SecretKeyProvider.API.Fields.productOffer())
                        // productOfferId is -1 when the result has no offer object or the offer
                        // has no readable id.
                        val productOfferId = if (productOffer != null) {
                            Jason.getInt(productOffer, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1L
                        } else {
                            -1L
                        }

                        Flog.a(requestTag, "productOfferId -> $productOfferId")

                        // The returned status comes from the accept flag rather than from the
                        // response body, so any well-formed success reply yields ACCEPTED or
                        // REJECTED. The offer id is only logged.
                        return ApiResult(true, if (accept) PriceProposalStatus.ACCEPTED else PriceProposalStatus.REJECTED)

                    } else {
                        mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                } else {
                    mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }

            }

        } catch (exc: Exception) {

            Flog.adv(false, EventType.EXCEPTION, this::class.java, exc.message)
            exc.printStackTrace()
            return ApiResult(false, ErrorCode(null))

        }

    }

    suspend fun productListFiltered(
        templateId: Long,
        category: CategoryItem?,
        attributeValueList: List<ProductTemplateAttributeValue>?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        priceRangeTo: PriceRangeToItem?,
        priceRangeFrom: PriceRangeFromItem?,
        sortOrder: SortOrderItem?,
        page: Int = 0,
        limitPerPage: Int = 200,
        isNewest: Boolean
    ): ApiResult {

        val requestTag = "productListFilteredTAG"
        val tag = "filtered$requestTag"
        val cacheResponse = false

        Log.d(tag, "[has] templateId -> ${templateId != null}")
        Log.d(tag, "[has] category -> ${category != null}")
        Log.d(tag, "[has] attributeValueList -> ${attributeValueList?.size}")
        Log.d(tag, "[has] locationVoivodeship -> ${locationVoivodeship != null}")
        Log.d(tag, "[has] locationCity -> ${locationCity != null}")
        Log.d(tag, "[has] searchPhrase -> ${searchPhrase != null}")
        Log.d(tag, "[has] priceRangeTo -> ${priceRangeTo != null}")
        Log.d(tag, "[has] priceRangeFrom -> ${priceRangeFrom != null}")
        Log.d(tag, "[has] sortOrder -> ${sortOrder != null}")
        Log.d(tag, "[has] page -> $page")
        Log.d(tag, "[has] limitPerPage -> $limitPerPage")

        securePrefs.getLong("alias_user_id", -1L)

        val bodyParamsList = ArrayList<NameValuePair>()

        // The query is added only when a search phrase is given and its text passes the
        // Base.isNull check.
        if (searchPhrase != null && Base.isNull(searchPhrase.text).not()) {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.query(), searchPhrase.text))
        }
        category?.let {
            it.id?.let { id -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.category(), id)) }
        }
        sortOrder?.let {
            it.direction?.let { orderDirection ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Values.desc(), if (orderDirection == OrderDirection.DESCENDING) 1 else 0))
            }
        }

        sortOrder?.by?.let { orderBy ->
            val order = when (orderBy) {
                OrderBy.PRICE -> SecretKeyProvider.API.Fields.price()
                OrderBy.CREATED_AT -> SecretKeyProvider.API.Fields.createdAt()
                OrderBy.ID -> SecretKeyProvider.API.Fields.id()
            }
            // A chosen sort field is appended after the ranking prefix and a comma. For example,
            // isNewest=false with OrderBy.PRICE sends "highlight," followed by the price field
            // name.
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.order(), "${if (isNewest) "promotion" else "highlight"},$order"))
        } ?: run {
            val order = if (isNewest) "promotion" else  "highlight"
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.order(), order))
        }

        locationVoivodeship?.let {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.province(), it.id))
        }
        locationCity?.let {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.city(), it.id))
        }
        priceRangeFrom?.let {
            it.value?.let { value -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.minPrice(), value)) }
        }
        priceRangeTo?.let {
            it.value?.let { value -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.maxPrice(), value)) }
        }
        // Page and limit are always sent, with defaults of 0 and 200.
        bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), page))
        bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), limitPerPage))

        Log.d(tag, "[handleChipDisplay][bodyParamsList] attributeValueList -> ${attributeValueList?.size}")

        // Only selected attribute values are sent. Each one is keyed by its template attribute id,
        // so several selected values of one attribute repeat the same key.
        attributeValueList?.let {
            for (attributeValue in attributeValueList) {
                if (attributeValue.selected) {
                    Log.d(tag, "[handleChipDisplay][bodyParamsList].include ${attributeValue.name} -> ${attributeValue.id}")
                    bodyParamsList.add(
                        NameValuePair(
                            attributeValue.productTemplateAttributeId.toString(),
                            attributeValue.id
                        )
                    )
                }
            }
        }

        for (param in bodyParamsList) {
            Log.d(tag, "[bodyParamsList][handleChipDisplay] ${param.name} -> ${param.value}")
        }

        val headerList = getPreparedHeaderList(requestTag)

        val urlParts: Array<String> = arrayOf(
            SecretKeyProvider.API.Url.publicMain(),
            SecretKeyProvider.API.Url.buyingProductOffer(),
            File.separator
        )

        return productList(
            requestTag = requestTag,
            urlParts = urlParts,
            bodyParamsList = bodyParamsList,
            headerList = headerList,
            cacheResponse = cacheResponse
        )

    }


    /**
     * Builds the name/value body for each listing request and passes it, with the URL parts and
     * headers, to announcementList or productList.
     */

    suspend fun announcementListFiltered(
        category: CategoryItem?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        sortOrder: SortOrderItem?,
        promoOrderBy: PromoOrderBy?,
        onlyPublished: Boolean,
        page: Int,
        limitPerPage: Int
    ): ApiResult {
        val requestTag = "announcementListFilteredTAG"
        Log.d(requestTag, "category -> $category")
        Log.d(requestTag, "searchPhrase -> $searchPhrase")
        Log.d(requestTag, "sortOrder -> $sortOrder")
        Log.d(requestTag, "promoOrderBy -> $promoOrderBy")
        Log.d(requestTag, "page -> $page")
        Log.d(requestTag, "limitPerPage -> $limitPerPage")

        // This is -1 when no user id is stored.
        var userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.onlyPublished(),
                onlyPublished
            )
        )

        // The query pair is sent only when the phrase exists and Base.isNull rejects its text.
        if (searchPhrase != null && !Base.isNull(searchPhrase.text)) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.query(),
                    searchPhrase.text
                )
            )
        }

        if (category != null) {
            // A category whose id is null adds no category filter, the same as passing no
            // category.
            category.id?.let { categoryId ->
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.category(),
                        categoryId
                    )
                )
            }
        }
        // The direction is sent as 1 for DESCENDING and 0 for any other direction. It is omitted
        // when sortOrder or its direction is null.
        sortOrder?.direction?.let { direction ->
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Values.desc(),
                    if (direction == OrderDirection.DESCENDING) 1 else 0
                )
            )
        }
        sortOrder?.by?.let { orderBy ->
            Log.d(requestTag, "sortOrder 1")
            // This when has no else branch, so a new OrderBy constant will not compile until it is
            // mapped here.
            val fixedOrderBy = when (orderBy) {
                OrderBy.PRICE -> SecretKeyProvider.API.Fields.price()
                OrderBy.CREATED_AT -> SecretKeyProvider.API.Fields.createdAt()
                OrderBy.ID -> SecretKeyProvider.API.Fields.id()
            }
            Log.d(requestTag, "sortOrder // orderBy -> $fixedOrderBy")

            // With both set, the order value is the promo value, a comma, then the field name,
            // e.g. promo value V and PRICE give "V,<price field>". Promo always comes first.
            if (promoOrderBy != null) {
                Log.d(requestTag, "sortOrder 2")
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        "${promoOrderBy.value},$fixedOrderBy"
                    )
                )
            } else {
                Log.d(requestTag, "sortOrder 3")
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        fixedOrderBy
                    )
                )
            }
        } ?: run {
            Log.d(requestTag, "sortOrder 4")
            promoOrderBy?.let {
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        it.value
                    )
                )
            }
        }
        // The province and city filters are independent, and either or both may be sent.
        if (locationVoivodeship != null) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.province(),
                    locationVoivodeship.id
                )
            )
        }

        if (locationCity != null) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.city(),
                    locationCity.id
                )
            )
        }

        // Page and limit are always sent, whatever filters are present.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                page
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                limitPerPage
            )
        )

        return announcementList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    suspend fun newestProductList(
        categoryId: Long?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // With a null categoryId the list is not filtered by category.
        categoryId?.let {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryId
                )
            )
        }
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )

        val requestTag = "newestProductListTAG"
        // The base part is publicMain() here rather than url, which the announcement and
        // bought-product requests use.
        return productList(
            urlParts = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.newestProductOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(requestTag),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    suspend fun productListForCategory(
        categoryId: Long?,
        promoOrderBy: PromoOrderBy?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // With a null categoryId the list is not filtered by category.
        categoryId?.let {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryId
                )
            )
        }
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )
        // This method requires promoOrderBy. A null throws here before any request is built.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.order(),
                promoOrderBy!!.value
            )
        )

        val requestTag = "productListForCategoryTAG"
        val listType = ProductOfferListType.FOR_CATEGORY
        return productList(
            urlParts = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.productOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(requestTag),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    suspend fun transactionsAnnouncementList(
        onlyPublished: Boolean,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // The owner is the stored user id. When none is stored, -1 is sent as the owner.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.owner(),
                userId
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.onlyPublished(),
                onlyPublished
            )
        )

        val requestTag = "transactionsAnnouncementListTAG"
        return announcementList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    suspend fun transactionsProductBoughtList(
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // The buyer is the stored user id, or -1 when none is stored. No page or limit is sent, so
        // this request has no paging parameters.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.buyer(),
                userId
            )
        )

        val requestTag = "transactionsProductBoughtListTAG"
        return productList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.productOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }



    suspend fun transactionsProductList(
        isOwner: Boolean, status: ProductOfferStatus,
        pageNumber: Int, pageLimit: Int
    ): ApiResult {
        Log.d("transactionsProductListTAG", "fetchOrGetTransactionUserList / status -> $status")

        // This is -1 when no user id is stored, and -1 is still sent as the owner or buyer id.
        val userId: Long = securePrefs.getLong("alias_user_id", -1L)

        // body
        val bodyParamsList: MutableList<NameValuePair> =
            ArrayList()
        // The same id is sent under the owner key or the buyer key. This picks which side of the
        // transaction is listed.
        val keyUser: String = if (isOwner) SecretKeyProvider.API.Fields.owner() else SecretKeyProvider.API.Fields.buyer()
        bodyParamsList.add(NameValuePair(keyUser, userId))

        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.statusName(),
                status.type
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )

        // header
        val headerList = getPreparedHeaderList("transactionsProductListTAG")

        // url
        val parts = arrayOf(
            url, SecretKeyProvider.API.Url.productOffer(), File.separator
        )

        // make request
        return productList(
            "transactionsProductListTAG", parts, bodyParamsList, headerList, false
        )
    }

    suspend fun announcementList(
        requestTag: String,
        urlParts: Array<String>,
        bodyParamsList: List<NameValuePair>,
        headerList: List<NameValuePair>,
        cacheResponse: Boolean
    ): ApiResult {
        try {
            // This is -1 when no user id is stored. Each AnnouncementItem then gets -1 as its user
            // id.
            val userId: Long = securePrefs.getLong("alias_user_id", -1L)

            var lightning = Lightning.get(requestTag, urlParts, headerList, bodyParamsList, cacheResponse, requestRetryMaxCount)

            Flog.a(requestTag, "code -> ${lightning.code}")
            Flog.a(requestTag, "response -> ${lightning.response}")

            when {
                Base.isNull(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    // Throwing here is caught below, so a null response ends as the generic
                    // failure result with code -1. Only the non-JSON case returns an ErrorCode.
                    throw RuntimeException("response is null")
                }
                !containsJSONObject(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }
                !containsJSONObject(lightning.response) -> {
                    mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }
                else -> {
                    val responseJsonObject = JSONObject(lightning.response)
                    // A response state of 1 means success. Any other state returns an ErrorCode
                    // built from the parsed body, so the caller can read the server's error.
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        val resultsJsonObject =
                            Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        // A success state without a result object is treated as a broken response.
                        // It is thrown and ends in the generic failure result.
                        if (Base.isNull(resultsJsonObject)) {
                            mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                            throw RuntimeException("response JsonObject is null or response state could not be read")
                        }
                        val list: MutableList<AnnouncementItem> = ArrayList()
                        val items = Jason.getJSONArray(resultsJsonObject, SecretKeyProvider.API.Fields.items())
                        // A missing items array, or null entries in it, are skipped. The call
                        // still succeeds with an empty or shorter list.
                        if (items != null) {
                            for (i in 0 until items.length()) {
                                val item = items.getJSONObject(i)
                                if (item != null) {
                                    val announcement = AnnouncementItem(userId, item)
                                    Flog.a(requestTag, "item -> $announcement")
                                    list.add(announcement)
                                }
                            }
                        }
                        Flog.a(requestTag, "list -> ${list.size}")
                        return ApiResult(
                            true,
                            AnnouncementRequestResult(true, lightning.code, null, list)
                        )
                    } else {
                        mosquitoLogEntry(urlParts.joinToString(""), lightning.code, requestTag, lightning.response, headerList, bodyParamsList)
                        return ApiResult(false, ErrorCode(responseJsonObject))
                    }
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            Flog.a(requestTag, "Exception -> ${e.message}")
            e.printStackTrace()
        }
        // This is reached only after an exception, including the ones thrown above for a null
        // response or a missing result object.
        return ApiResult(false, AnnouncementRequestResult(false, -1, null, null))
    }

    suspend fun listForUser(
        type: CategoryType,
        userId: Long,
        categoryId: Long?
    ): ApiResult {
        // For example, PRODUCT gives "productListForUserTAG" and ANNOUNCEMENT gives
        // "announcementListForUserTAG".
        val tag = "${if (type == CategoryType.PRODUCT) "productListForUser" else "announcementListForUser"}TAG"

        val userType = OwnerType.NONE

        // body
        val bodyParamsList: MutableList<NameValuePair> =
            ArrayList()
        // A single page with a fixed limit of 100 is requested. Further items are never fetched
        // here.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                100
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.owner(),
                userId
            )
        )
        val categoryData = categoryId
        // A null, zero or negative category id leaves the category field out, so the request is
        // not filtered by category.
        if (categoryData != null && (categoryData > 0)) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryData
                )
            )
        }

        // header
        val headerList = getPreparedHeaderList(tag)

        // url
        val parts = arrayOf(
            url,
            if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement(),
            File.separator
        )

        // make request
        return when (type) {
            // Both branches pass cacheResponse as false, so these lists are always fetched fresh.
            CategoryType.PRODUCT -> productList(
                tag, parts, bodyParamsList, headerList, false
            )
            CategoryType.ANNOUNCEMENT -> announcementList(
                tag, parts, bodyParamsList, headerList, false
            )
        }
    }




    // General


    /**
     * Returns success with a possibly empty offer list. An invalid JSON body gives
     * ErrorCode(null). A state other than 1 or a missing result object gives an ErrorCode built
     * from the parsed body. Every failure path logs through mosquitoLogEntry first.
     */
    suspend fun productList(
            requestTag: String,
            urlParts: Array<String>,
            bodyParamsList: List<NameValuePair>?,
            headerList: List<NameValuePair>,
            cacheResponse: Boolean): ApiResult {

        try {
            // Falls back to -1 when no user id is stored, and that value goes into every offer
            // built from this response.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            // create the request
            val requestResult =
                Lightning.get(requestTag, urlParts, headerList, bodyParamsList, cacheResponse, requestRetryMaxCount)

            Flog.a(requestTag, "url -> ${requestResult.url}")
            Flog.a(requestTag, "code -> ${requestResult.code}")
            Flog.a(requestTag, "response -> ${requestResult.response}")

            if (Base.isNull(requestResult.response)) {
                mosquitoLogEntry(
                    urlParts.joinToString(""),
                    requestResult.code,
                    requestTag,
                    requestResult.response,
                    headerList,
                    bodyParamsList
                )
                // Throwing here sends the missing-response case to the catch below, so the caller
                // gets a ProductOfferRequestResult with code -1 instead of an ErrorCode, unlike
                // the other failure paths in this method.
                throw RuntimeException("response is null")
            } else {
                // validate the response
                if (containsJSONObject(requestResult.response)) {
                    // response is correct
                    val responseJsonObject = JSONObject(requestResult.response)
                    // a response state of 1 means success
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        // Success requires the state to be 1 and a result object to be present. A
                        // state of 1 without that object is still treated as an error.
                        val resultJSONObject = Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        if (!Base.isNull(resultJSONObject)) {
                            // Items are read only when count is above zero, so a response whose
                            // count is 0 or missing yields an empty list even if it carries items.
                            val count = Jason.getInt(resultJSONObject, SecretKeyProvider.API.Fields.count(), 0)
                            val hasOffers = count > 0
                            Flog.a(requestTag, "hasOffers -> ${hasOffers}")
                            val result: MutableList<ProductOffer> = mutableListOf()
                            if (hasOffers) {
                                val productOffersJsonArray = Jason.getJSONArray(resultJSONObject, SecretKeyProvider.API.Fields.items())
                                if (productOffersJsonArray != null) {
                                    Flog.a(requestTag, "productOffersJsonArray -> ${productOffersJsonArray.length()}")
                                    for (i in 0 until productOffersJsonArray.length()) {
                                        // org.json throws if an element is not an object, so one
                                        // malformed entry fails the whole call through the catch
                                        // rather than being skipped.
                                        val offerJSONObject: JSONObject? = productOffersJsonArray.getJSONObject(i)
                                        if (offerJSONObject != null) {
                                            val offerInt = ProductOffer(userId, offerJSONObject)
                                            result.add(offerInt)
                                        }
                                    }
                                }
                            }

                            return ApiResult(
                                true,
                                ProductOfferRequestResult(
                                    requestResult.url,
                                    true,
                                    requestResult.code,
                                    null,
                                    result
                                )
                            )
                        } else {
                            mosquitoLogEntry(
                                urlParts.joinToString(""),
                                requestResult.code,
                                requestTag,
                                requestResult.response,
                                headerList,
                                bodyParamsList
                            )
                            return ApiResult(
                                false,
                                ErrorCode(responseJsonObject)
                            )
                        }
                    } else {
                        mosquitoLogEntry(
                            urlParts.joinToString(""),
                            requestResult.code,
                            requestTag,
                            requestResult.response,
                            headerList,
                            bodyParamsList
                        )
                        return ApiResult(
                            false,
                            ErrorCode(responseJsonObject)
                        )
                    }
                } else {
                    // invalid response
                    mosquitoLogEntry(
                        urlParts.joinToString(""),
                        requestResult.code,
                        requestTag,
                        requestResult.response,
                        headerList,
                        bodyParamsList
                    )
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            // Code -1 marks a failure from an exception or a missing response, since those paths
            // never get a usable HTTP result.
            return ApiResult(false, ProductOfferRequestResult(null, false, -1, null, null))
        }

    }

    /**
     * The request is always sent with response caching enabled. On success it replaces the stored
     * banner list before returning it.
     */
    suspend fun bannerList(): ApiResult {
        try {
            val requestTag = "bannerListTAG"
            val headerParameters: List<NameValuePair> = getPreparedHeaderList(requestTag)

            // The parts are joined with no separator, so the trailing File.separator ends the
            // request path. The same joined string is what failures log.
            val url: Array<String> = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.advertisement(),
                File.separator
            )

            // create the request
            val requestResult =
                Lightning.get(requestTag, url, headerParameters, null, true, requestRetryMaxCount)
            Flog.a(requestTag, "code -> ${requestResult.code}")
            Flog.a(requestTag, "response -> ${requestResult.response}")

            if (Base.isNull(requestResult.response)) {
                mosquitoLogEntry(
                    url.joinToString(""),
                    requestResult.code,
                    requestTag,
                    requestResult.response,
                    headerParameters,
                    null
                )
                return ApiResult(
                    false,
                    ErrorCode(null)
                )
            } else {
                // validate the response
                if (containsJSONObject(requestResult.response)) {
                    // response is correct
                    val responseJsonObject = JSONObject(requestResult.response)
                    // a response state of 1 means success
                    if (!Base.isNull(responseJsonObject) && getResponseState(responseJsonObject) == 1) {
                        // Here the result field holds the banner array itself, while productList
                        // expects an object holding count and items.
                        val bannerJsonArray = Jason.getJSONArray(responseJsonObject, SecretKeyProvider.API.Fields.result())
                        if (!Base.isNull(bannerJsonArray)) {
                            val bannerArrayList = mutableListOf<PlatformBannerAd>()
                            if (bannerJsonArray != null) {
                                Flog.a(requestTag, "bannerJsonArray -> ${bannerJsonArray.length()}")
                                for (i in 0 until bannerJsonArray.length()) {
                                    val jsonObject: JSONObject? = bannerJsonArray.getJSONObject(i)
                                    if (jsonObject != null) {
                                        val platformBannerAd = PlatformBannerAd(jsonObject)
                                        bannerArrayList.add(platformBannerAd)
                                    }
                                }
                            }

                            // remove all from old table
                            DBAdapter.removeBannerTableContents()
                            // add new banner list -> synchronously
                            DBAdapter.insertBannerList(bannerArrayList)

                            // The banner table was cleared and refilled just above, so an empty
                            // result array leaves no stored banners.
                            return ApiResult(true, bannerArrayList)
                        } else {
                            mosquitoLogEntry(
                                url.joinToString(""),
                                requestResult.code,
                                requestTag,
                                requestResult.response,
                                headerParameters,
                                null
                            )
                            return ApiResult(
                                false,
                                ErrorCode(responseJsonObject)
                            )
                        }
                    } else {
                        mosquitoLogEntry(
                            url.joinToString(""),
                            requestResult.code,
                            requestTag,
                            requestResult.response,
                            headerParameters,
                            null
                        )
                        return ApiResult(
                            false,
                            ErrorCode(responseJsonObject)
                        )
                    }
                } else {
                    // invalid response
                    mosquitoLogEntry(
                        url.joinToString(""),
                        requestResult.code,
                        requestTag,
                        requestResult.response,
                        headerParameters,
                        null
                    )
                    return ApiResult(
                        false,
                        ErrorCode(null)
                    )
                }
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
        }

        // Reached only after an exception, because every path through the try returns.
        return ApiResult(false, ErrorCode(null))
    }


    suspend fun bannerRegisterClick(id: Long): ApiResult {
        return try {
            val requestTag = "bannerRegisterClickTAG"
            val nameValuePairList = getPreparedHeaderList(requestTag)
            // Each separator is its own element because the logged URL is these parts joined with
            // no delimiter. Moving or dropping one would merge segments.
            val urlParts = arrayOf(
                    url,
                    SecretKeyProvider.API.Url.advertisement(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.click(),
                    File.separator,
                    id.toString())
            val lightningResponse = Lightning.post(requestTag, urlParts, nameValuePairList, null, null, false,
                    requestRetryMaxCount)

            Flog.a(requestTag, "code -> " + lightningResponse.code)
            Flog.a(requestTag, "response -> " + lightningResponse.response)

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(null))
            }

            // Checks the body before parsing, so a non-JSON reply goes through mosquitoLogEntry
            // with the full request. Without it, JSONObject would throw, and the catch block
            // records only the exception message.
            if (!containsJSONObject(lightningResponse.response!!)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)

            // Only a response state of exactly 1 counts as success. The parsed body goes into
            // ErrorCode so the caller can read the server's error. The earlier exits have no
            // parsed body and pass null.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val resultObj = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(resultObj)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, null)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            // Success means the returned banner was parsed and stored. The ApiResult carries no
            // payload, so callers read the banner from the database.
            val bannerItem = PlatformBannerAd(resultObj!!)

            DBAdapter.insertBannerList(listOf(bannerItem))

            ApiResult(true, null)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun locationSearchSuggestion(searchTerm: String): ApiResult {
        return try {
            val get = ArrayList<NameValuePair>()
            val requestTag = "locationSearchSuggestionTAG"
            val nameValuePairList = getPreparedHeaderList(requestTag)

            val escapedQuery = Uri.encode(searchTerm)

            // The base here is publicMain(), not url as in bannerRegisterClick, so the two
            // requests can point at different hosts.
            val urlParts = arrayOf(
                    SecretKeyProvider.API.Url.publicMain(),
                    SecretKeyProvider.API.Url.location(),
                    File.separator,
                    SecretKeyProvider.API.Endpoint.search(),
                    File.separator,
                    escapedQuery)
            val lightningResponse = Lightning.get(requestTag, urlParts, nameValuePairList, get, false, requestRetryMaxCount)

            Flog.a(requestTag, "code -> " + lightningResponse.code)
            Flog.a(requestTag, "response -> " + lightningResponse.response)

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(lightningResponse.response!!)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(lightningResponse.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray = Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response,
                        nameValuePairList, get)

                return ApiResult(false, ErrorCode(jsonObject))
            }

            val itemList = ArrayList<LocationItem?>()
            
            if (locationSuggestionJsonArray != null) {
                Flog.a(requestTag, "locationSuggestionJsonArray -> " + locationSuggestionJsonArray.length())
                (0 until locationSuggestionJsonArray.length()).forEach { i ->
                    val itemJsonObject = locationSuggestionJsonArray.getJSONObject(i)

                    if (itemJsonObject != null)
                        itemList.add(LocationItem(-1, null, itemJsonObject))
                }
            }

            itemList.forEach { Flog.a(requestTag, "LocationItem -> " + it) }

            // An empty result array still counts as success and returns an empty list.
            ApiResult(true, itemList)
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this::class.java, e.message)
            e.printStackTrace()
            ApiResult(false, ErrorCode(null))
        }
    }


    /**
     * Both calls below return an ApiResult and do not throw: every Exception is caught and turned into
     * a failed ApiResult.
     */

    /**
     * Fetches all provinces. It succeeds only when the body is a JSON object whose state is 1 and
     * which holds a result array.
     */
    suspend fun locationProvinceList(): ApiResult {
        val TAG = "locationProvinceListTAG"

        try {

            val bodyList = mutableListOf<NameValuePair>()
            val headerList = getPreparedHeaderList(TAG)
            // The pieces are joined with joinToString("") and no delimiter, so the trailing
            // File.separator has to be one of the pieces.
            val requestURL = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.province(),
                File.separator
            )

            val response = Lightning.get(TAG, requestURL, headerList, bodyList, false, requestRetryMaxCount)

            Flog.a(TAG, "code -> ${response.code}")
            Flog.a(TAG, "response -> ${response.response}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }
            // Checked before calling the JSONObject constructor, so that a body that is not JSON
            // is logged and returned as a failure instead of being thrown.
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(response.response)
            // Only a state of exactly 1 counts as success. Any other value yields an ErrorCode
            // built from the parsed body, so server error details are kept.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray: JSONArray? =
                Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            // A missing result array is a failure, but an empty array is not: it leads to a
            // successful result with an empty list.
            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationProvinceList = mutableListOf<LocationProvince>()

            locationSuggestionJsonArray?.let {
                Flog.a(
                    TAG,
                    "locationSuggestionJsonArray -> ${locationSuggestionJsonArray.length()}"
                )
                // getJSONObject throws JSONException for an element that is not an object. The
                // catch below then fails the whole call instead of skipping that element.
                for (i in 0 until it.length()) {
                    val locationJsonObject = it.getJSONObject(i)
                    locationJsonObject?.let {

                        Flog.a(TAG, "locationJsonObject -> $locationJsonObject")
                        val locationProvince = LocationProvince(it)
                        locationProvinceList += locationProvince
                    }
                }
            }

            for (location in locationProvinceList) {
                Flog.a(TAG, "LocationItem -> $location")
            }

            return ApiResult(true, locationProvinceList)
        } catch (e: Exception) {
            // Exceptions go only to Flog. Only the explicit failure branches above write a
            // mosquitoLogEntry with the request details.
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    suspend fun locationCityList(provinceId: Long): ApiResult {
        val TAG = "locationCityListTAG"

        try {

            val bodyList = mutableListOf<NameValuePair>()
            val headerList = getPreparedHeaderList(TAG)
            // The provinceId becomes the last path segment, so provinceId 5 gives publicMain +
            // city + separator + "5".
            val requestURL = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.city(),
                File.separator,
                provinceId.toString()
            )

            val response = Lightning.get(TAG, requestURL, headerList, bodyList, false, requestRetryMaxCount)

            Flog.a(TAG, "provinceId -> $provinceId")
            Flog.a(TAG, "code -> ${response.code}")
            Flog.a(TAG, "response -> ${response.response}")
            Flog.a(TAG, "url -> ${response.url}")

            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }
            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(null))
            }

            val jsonObject = JSONObject(response.response)
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val locationSuggestionJsonArray: JSONArray? =
                Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.result())

            if (Base.isNull(locationSuggestionJsonArray)) {
                mosquitoLogEntry(
                    requestURL.joinToString(""),
                    response.code,
                    TAG,
                    response.response,
                    headerList,
                    bodyList
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            // The result is later deduplicated by id and then by name, keeping the first
            // occurrence each time. For example, (1,A),(1,B),(2,A) becomes (1,A),(2,A) and then
            // (1,A).
            val locationCityList = mutableListOf<LocationCity>()

            locationSuggestionJsonArray?.let {
                Flog.a(
                    TAG,
                    "locationSuggestionJsonArray -> ${locationSuggestionJsonArray.length()}"
                )
                for (i in 0 until it.length()) {
                    val locationJsonObject = it.getJSONObject(i)
                    locationJsonObject?.let {
                        val locationCity = LocationCity(it)
                        locationCityList += locationCity
                    }
                }
            }

            // Drops cities repeated by id, then by name
            return ApiResult(true, locationCityList.distinctBy { it.id }.distinctBy { it.name })
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, this.javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }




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
                securePrefs.getLong("alias_user_id", -1L)
            // The body stays empty; the item id travels only in the URL path.
            val bodyParamsList: MutableList<NameValuePair> =
                ArrayList()
            val headerParamsList: List<NameValuePair> = getPreparedHeaderList(requestTag)
            // Joined with no delimiter, so File.separator supplies each slash, e.g. base + offer
            // path + "/" + favorite endpoint + "/" + 42.
            val urlParts = arrayOf<String>(
                url,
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
            // empty body and retry count.
            val lightningResponse: LightningResponse =
                if (add) {
                    Lightning.post(
                        requestTag,
                        urlParts,
                        headerParamsList,
                        bodyParamsList,
                        null,
                        false,
                        requestRetryMaxCount,
                    )
                } else {
                    Lightning.delete(
                        requestTag,
                        urlParts,
                        headerParamsList,
                        bodyParamsList,
                        false,
                        requestRetryMaxCount,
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
            securePrefs.getString("alias_mobile_token", null)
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
        responseJsonObject: JSONObject?,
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
                user.id, resultProfileJsonObject
            )
            Flog.a(requestTag, "user -> $user")
            Flog.a(requestTag, "userProfile -> $userProfile")
            return Pair(user, userProfile)
        } catch (e: Exception) {
        }
        return null
    }

    private fun getResponseResult(responseJsonObject: JSONObject?): JSONObject? {
        try {
            return Jason.getJSONObject(responseJsonObject, SecretKeyProvider.API.Fields.result())
        } catch (e: Exception) {
        }
        return null
    }

    private fun getResponseResultArray(responseJsonObject: JSONObject?): JSONArray? {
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
    private fun getResponseState(responseJsonObject: JSONObject?): Int {
        try {
            return Jason.getInt(responseJsonObject, SecretKeyProvider.API.Fields.state(), 0)
        } catch (e: Exception) {
        }
        return 0
    }

    private suspend fun getUserToken(requestTag: String?): String? {
        Log.d("getUserToken", "[$requestTag] token.isValid -> ${ApiUserAccessToken.isValid}")
        // wait while another token refresh is in progress
        while (tokenRefreshInProgress.get()) {
            Log.d("getUserToken", "[$requestTag] currently in use. waiting")
            // Polls every millisecond until no other caller holds the refresh flag.
            delay(1L)
        }
        // A refresh is attempted only when the stored token is invalid and a user is logged in;
        // otherwise the current token, possibly null, is returned.
        if (!ApiUserAccessToken.isValid && sessionManager.loggedUserId.value != null) {
            if (tokenRefreshInProgress.compareAndSet(false, true)) {
                try {
                    refresh()
                } finally {
                    // Cleared only by the caller that ran the refresh.
                    tokenRefreshInProgress.set(false)
                }
            } else {
                while (tokenRefreshInProgress.get()) {
                    delay(1L)
                }
            }
        }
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
