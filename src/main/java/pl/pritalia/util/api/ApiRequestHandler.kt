package pl.pritalia.util.api

import android.content.res.Resources
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.apache.commons.lang3.time.StopWatch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.PingInfo
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.util.Base.Base
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

object ApiRequestHandler : CoroutineScope {

    const val DASH = "_"
    const val TAG = "ApiRequestHandler"
    private const val requestRetryMaxCount = 20

    private val urlBase: String by lazy { SecretKeyProvider.API.Endpoint.urlBase() }
    private val url: String by lazy { SecretKeyProvider.API.Endpoint.url() }
    private val mosquitoUrl: String by lazy { SecretKeyProvider.API.Endpoint.mosquitoUrl() }
    private val resources: Resources by lazy { App.instance.resources }
    private val sessionManager: SessionManager by lazy { SessionManager(App.instance) }
    private var tokenRefreshInProgress = AtomicBoolean(false)
    private val firebaseInstanceIdDelaySeconds: Int by lazy { resources.getInteger(R.integer.firebase_instance_id_delay_seconds) }
    private val securePrefs: SecurePreferences by lazy { SecurePreferences(App.instance) }
    private val fileOrganizer: FileOrganizer by lazy { FileOrganizer(App.instance) }
    private val picasso: PicassoLoader by lazy { PicassoLoader.get(App.instance) }
    private val polishLocale: Locale by lazy { Locale.forLanguageTag("pl-PL") }
    private val datePattern = "yyyy-MM-dd HH:mm:ss"

    /**
     * Each access builds a fresh SupervisorJob, so coroutines launched through separate accesses
     * share no parent and cannot be cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()


    // Reports a request's details and response to the mosquito log server.
    @Synchronized
    suspend fun mosquitoLogEntry(url: String?,
                                 statusCode: Int,
                                 message: String?,
                                 responseText: String?,
                                 sentHeaderParameters: MutableList<NameValuePair>?,
                                 sentBodyParameters: MutableList<NameValuePair>?): ApiResult = try {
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
        // pl".
        sentHeaderParameters?.let { sentHeaderParameters ->
            sentHeaderParameters.forEach { headerParameter ->
                val logLine = "[header] %s -> %s\n".format(headerParameter.name, headerParameter.value)
                detailsStringBuilder.append(logLine)
            }
        }

        sentBodyParameters?.let { sentBodyParameters ->
            sentBodyParameters.forEach { bodyParameter ->
                val logLine = "[body] %s -> %s\n".format(bodyParameter.name, bodyParameter.value)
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

    @Synchronized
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
}
