/*
 * Sends analytics events to the AppsFlyer SDK through one shared object. start sets up and starts
 * the SDK with a key from SecretKeyProvider, and records the start result in the app's own event
 * log. log then passes named events with parameter maps to the SDK on an IO coroutine, and stop
 * halts the SDK. The nested Event object builds the parameter maps for each app action and sends
 * them all through log, so every event passes the same checks. log skips events while the SDK
 * reports itself stopped, so it is meant to run after start.
 */
package pl.pritalia.util

import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.norvilin.library.flog.Flog.adv
import com.norvilin.library.flog.constants.EventType.APPLICATION_ON_CREATE
import com.norvilin.library.flog.constants.EventType.EXCEPTION
import com.norvilin.library.flog.constants.EventType.UNKNOWN
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.Base.Base

object AFEventLogger : CoroutineScope {
    /**
     * Coroutines launched from this object run on the IO dispatcher; the context carries no Job,
     * so each launch is independent of the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    const val TAG = "AppsFlyerEventLogger"

    /**
     * The SDK singleton is fetched once, on first use; log and stop use it through here, while the
     * check at the top of log calls getInstance directly.
     */
    private val aflib: AppsFlyerLib by lazy {
        AppsFlyerLib.getInstance()
    }

    private val developer: Boolean by lazy {
        false
    }

    /**
     * Fixed on first access from isDeveloper: VERBOSE in developer mode, otherwise NONE; start
     * reads it when it configures the SDK.
     */
    private val logLevel: AFLogger.LogLevel by lazy {
        if (isDeveloper())
            AFLogger.LogLevel.VERBOSE
        else
            AFLogger.LogLevel.NONE
    }

    /**
     * Currency label for PLN purchases, read from string resources on first use, so the
     * application context must be available by the time productPurchasePLN runs.
     */
    private val plnText: String by lazy {
        App.applicationContext().getString(R.string.pln_currency_short_name)
    }

    fun isDeveloper(): Boolean {
        return developer
    }

    /**
     * Sets the SDK up before starting it: init with the dev key and no conversion listener, then
     * debug logging, log level, IMEI and Android ID collection and the app id. The start listener
     * only records the outcome, to Flog and to the app's event log under APPLICATION_ON_CREATE,
     * adding the error code and description on failure.
     */
    fun start(collectIMEI: Boolean, collectAndroidID: Boolean) {
        aflib.init(
                SecretKeyProvider.AppsFlyer.devKey(),
                null,
                App.applicationContext())
        aflib.setDebugLog(isDeveloper())
        aflib.setLogLevel(logLevel)
        aflib.setCollectIMEI(collectIMEI)
        aflib.setCollectAndroidID(collectAndroidID)
        // If App.instance is null at this point, the app id is passed as null.
        aflib.setAppId(App.instance?.packageName)
        aflib.start(
                App.applicationContext(),
                SecretKeyProvider.AppsFlyer.devKey(),
                object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                        // Inside the anonymous listener, javaClass is the listener's own class,
                        // not AFEventLogger's, so these entries are tagged with that class.
                        adv(false, UNKNOWN, javaClass, "$TAG onSuccess")
                        App.instance?.logEvent(
                                APPLICATION_ON_CREATE,
                                javaClass,
                                "[onSuccess] $TAG")
                    }

                    override fun onError(errorCode: Int, errorDesc: String) {
                        adv(
                                false,
                                UNKNOWN,
                                javaClass,
                                "$TAG onError errorCode -> $errorCode / errorDesc -> $errorDesc")
                        App.instance?.logEvent(
                                APPLICATION_ON_CREATE,
                                javaClass,
                                "[onError] $TAG errorCode -> $errorCode / errorDesc -> $errorDesc")
                    }
                })
    }

    /**
     * An event is dropped, with a Flog line, when developer mode is on, when Base.isNull reports
     * the type as null, or when the SDK is stopped. Otherwise the SDK call runs on the IO
     * dispatcher, so this method returns before the event is handed over. The coroutine holds the
     * caller's map, so changing the map after the call can change what is sent.
     */
    fun log(eventType: String, eventValues: HashMap<String, Any>) {
        if (isDeveloper() || Base.isNull(eventType) || AppsFlyerLib.getInstance().isStopped) {
            adv(
                    false,
                    UNKNOWN,
                    javaClass,
                    "$TAG [log] FAIL isDeveloper -> ${isDeveloper()} / AppsFlyerLib.isStopped -> ${AppsFlyerLib.getInstance().isStopped}"
            )
            return
        } else {
            if (isDeveloper()) {
                adv(
                        false,
                        UNKNOWN,
                        javaClass,
                        "$TAG [log] eventType -> $eventType / eventValues.count -> ${eventValues.size} //////////"
                )
                eventValues.keys.forEach {
                    adv(false, UNKNOWN, javaClass, "$TAG [log] $it -> ${eventValues[it]}")
                }
            }
            launch(coroutineContext) {
                aflib.logEvent(
                        App.applicationContext(),
                        eventType,
                        eventValues)
            }
        }
    }

    /**
     * Stops the SDK only if it is not already stopped; any exception is caught and written to the
     * app's event log as EXCEPTION instead of being thrown to the caller.
     */
    fun stop() {
        try {
            if (!aflib.isStopped) {
                aflib.stop(true, App.applicationContext())
            }
        } catch (ex: Exception) {
            App.instance
                    ?.logEvent(
                            EXCEPTION,
                            AFEventLogger::class.java,
                            "$TAG -> ${ex.message}"
                    )
        }
    }

    /**
     * Each function maps one app action to an event name and parameter keys taken from
     * SecretKeyProvider, then hands the map to log, so all of them are dropped under the same
     * conditions.
     */
    object Event {
        fun registration(agreeMarketing: Boolean) {
            log(
                    SecretKeyProvider.AppsFlyer.Events.Registration(),
                    HashMap<String, Any>().apply {
                        put(
                                SecretKeyProvider.AppsFlyer.Parameters.MarketingAgreement(),
                                agreeMarketing)
                    }
            )
        }

        /**
         * The provider helpers differ only in the type value they pass to login; the marketing
         * flag defaults to false.
         */
        fun loginFacebook(agreeMarketing: Boolean = false) {
            login(SecretKeyProvider.AppsFlyer.Values.Facebook(), agreeMarketing)
        }

        fun loginGoogle(agreeMarketing: Boolean = false) {
            login(SecretKeyProvider.AppsFlyer.Values.Google(), agreeMarketing)
        }

        fun loginEmail(agreeMarketing: Boolean = false) {
            login(SecretKeyProvider.AppsFlyer.Values.Email(), agreeMarketing)
        }

        fun login(
                type: String,
                agreeMarketing: Boolean = false) {
            log(
                    SecretKeyProvider.AppsFlyer.Events.Login(),
                    HashMap<String, Any>().apply {
                        put(
                                SecretKeyProvider.AppsFlyer.Parameters.Type(),
                                type)
                        put(
                                SecretKeyProvider.AppsFlyer.Parameters.MarketingAgreement(),
                                agreeMarketing)
                    }
            )
        }

        fun userAccountActivation() {
            log(
                    SecretKeyProvider.AppsFlyer.Events.UserAccountActivation(),
                    HashMap()
            )
        }

        fun userProfileDataInput() {
            log(
                    SecretKeyProvider.AppsFlyer.Events.UserProfileDataInput(),
                    HashMap()
            )
        }

        /**
         * categoryId is stored as text, so an id of 42 is sent as "42".
         */
        fun itemCategoryListDisplay(categoryType: String, categoryName: String, categoryId: Any) {
            log(
                    SecretKeyProvider.AppsFlyer.Events.ItemCategoryListDisplay(),
                    HashMap<String, Any>().apply {
                        put(SecretKeyProvider.AppsFlyer.Parameters.Type(), categoryType)
                        put(SecretKeyProvider.AppsFlyer.Parameters.Name(), categoryName)
                        put(SecretKeyProvider.AppsFlyer.Parameters.Id(), categoryId.toString())
                    }
            )
        }

        fun itemAddProductOffer(categoryName: String?, categoryId: Any) {
            itemAdd(SecretKeyProvider.AppsFlyer.Values.ProductOffer(), categoryName, categoryId)
        }

        fun itemAddAnnouncement(categoryName: String?, categoryId: Any) {
            itemAdd(SecretKeyProvider.AppsFlyer.Values.Announcement(), categoryName, categoryId)
        }

        /**
         * A null categoryName becomes an empty string because the map only takes non-null values;
         * categoryId is stored as passed, whereas itemCategoryListDisplay converts it to text.
         */
        fun itemAdd(itemType: String, categoryName: String?, categoryId: Any) {
            log(
                    SecretKeyProvider.AppsFlyer.Events.ItemAdd(),
                    HashMap<String, Any>().apply {
                        put(SecretKeyProvider.AppsFlyer.Parameters.Type(), itemType)
                        put(SecretKeyProvider.AppsFlyer.Parameters.CategoryName(), categoryName ?: "")
                        put(SecretKeyProvider.AppsFlyer.Parameters.CategoryId(), categoryId)
                    }
            )
        }

        /**
         * Uses the PLN label from resources as the currency.
         */
        fun productPurchasePLN(price: Any, categoryName: String, categoryId: Any) {
            productPurchase(price, plnText, categoryName, categoryId)
        }

        /**
         * categoryId may be null; toString on a null value gives the text "null" rather than
         * throwing, so a missing id is sent as that string.
         */
        fun productPurchase(
                price: Any,
                priceCurrency: String,
                categoryName: String?,
                categoryId: Any?) {
            log(
                    SecretKeyProvider.AppsFlyer.Events.ProductOfferPurchase(),
                    HashMap<String, Any>().apply {
                        put(SecretKeyProvider.AppsFlyer.Parameters.Price(), price)
                        put(SecretKeyProvider.AppsFlyer.Parameters.Currency(), priceCurrency)
                        put(SecretKeyProvider.AppsFlyer.Parameters.CategoryName(), categoryName ?: "")
                        put(SecretKeyProvider.AppsFlyer.Parameters.CategoryId(), categoryId.toString())
                    }
            )
        }

        /**
         * Uses the same event name as productPurchase, but with an empty parameter map.
         */
        fun productPurchaseBlind() {
            log(
                    SecretKeyProvider.AppsFlyer.Events.ProductOfferPurchase(),
                    HashMap()
            )
        }
    }
}
