/*
 * Sends analytics events to the Facebook App Events SDK. The nested Event object turns each app
 * action into an event name and a Bundle of parameters, both looked up from
 * SecretKeyProvider.AppsFlyer, and passes them to log. log drops the event when isDeveloper is set
 * or the name fails Base.isNull; otherwise it writes a Flog line and calls
 * AppEventsLogger.logEvent in a coroutine on Dispatchers.IO. The logger and the currency text are
 * built lazily from App.applicationContext() on first use, so App's context must be ready before
 * the first event is sent.
 */
package pl.pritalia.util

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.Base.Base
import kotlin.coroutines.CoroutineContext

/**
 * The object itself is the scope used by launch in log; its context holds no Job, so launched work
 * can't be cancelled as a group through this scope.
 */
object FBEventLogger : CoroutineScope
{
    const val TAG: String = "FacebookEventLogger"

    // Checked by log: when true, every event is dropped and only the failure line is written to
    // Flog.
    private val isDeveloper: Boolean by lazy {

        false
    }

    // Short currency name from string resources, used by productPurchasePLN; it is read once, so a
    // later locale change doesn't update it.
    private val plnText by lazy { App.applicationContext().getString(R.string.pln_currency_short_name) }

    internal val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(App.applicationContext()) }

    // Sends only when isDeveloper is false and eventType passes Base.isNull; the Bundle goes out
    // as given, even when it is empty.
    fun log(eventType: String, params: Bundle) {

        if (!isDeveloper && !Base.isNull(eventType)) {

            Flog.adv(false, EventType.UNKNOWN, javaClass, "$TAG [log] eventType -> $eventType / params.count -> ${params.size()}")

            // logEvent runs on an IO worker, so log returns before the event is handed to the SDK;
            // the Bundle is read later, so a caller must not change it after passing it in.
            launch(coroutineContext) {
                logger.logEvent(eventType, params)
            }

        } else Flog.adv(false, EventType.UNKNOWN, javaClass, "$TAG [log] FAIL isDeveloper -> $isDeveloper")

    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    // Each helper builds a fresh Bundle, so no state is shared between calls; keys and event names
    // are looked up from SecretKeyProvider.AppsFlyer at call time.
    object Event
    {
        fun registration(agreeMarketing: Boolean) {

            val eventData: Bundle = Bundle().also {

                it.putBoolean(SecretKeyProvider.AppsFlyer.Parameters.MarketingAgreement(), agreeMarketing)
            }

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.Registration()

            log(eventType, eventData)
        }

        fun loginFacebook(agreeMarketing: Boolean = false) {

            val type: String = SecretKeyProvider.AppsFlyer.Values.Facebook()

            login( type, agreeMarketing)
        }

        fun loginGoogle(agreeMarketing: Boolean = false) {

            val type: String = SecretKeyProvider.AppsFlyer.Values.Google()

            login( type, agreeMarketing)
        }

        fun loginEmail(agreeMarketing: Boolean = false) {

            val type: String = SecretKeyProvider.AppsFlyer.Values.Email()

            login( type, agreeMarketing)
        }

        // Shared by the three login helpers; for example, loginGoogle(true) sends the Login event
        // with Type set to the Google value and MarketingAgreement set to true.
        fun login(type: String, agreeMarketing: Boolean = false) {

            val eventData: Bundle = Bundle().also {

                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Type(), type)
                it.putBoolean(SecretKeyProvider.AppsFlyer.Parameters.MarketingAgreement(), agreeMarketing)
            }

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.Login()

            log(eventType, eventData)
        }

        // An empty Bundle is sent, so only the event name is recorded.
        fun userAccountActivation() {

            val eventData: Bundle = Bundle()

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.UserAccountActivation()

            log(eventType, eventData)
        }

        fun userProfileDataInput() {

            val eventData: Bundle = Bundle()

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.UserProfileDataInput()

            log(eventType, eventData)
        }

        // categoryId is stored as text, so 42 becomes "42".
        fun itemCategoryListDisplay(categoryType: String, categoryName: String, categoryId: Any) {

            val eventData = Bundle().also {

                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Type(), categoryType)
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Name(), categoryName)
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Id(), categoryId.toString())
            }

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.ItemCategoryListDisplay()

            log(eventType, eventData)
        }

        fun itemAddProductOffer(categoryName: String?, categoryId: Any) {

            val itemType: String = SecretKeyProvider.AppsFlyer.Values.ProductOffer()

            itemAdd(itemType, categoryName, categoryId)
        }

        fun itemAddAnnouncement(categoryName: String?, categoryId: Any) {

            val itemType: String = SecretKeyProvider.AppsFlyer.Values.Announcement()

            itemAdd(itemType, categoryName, categoryId)
        }

        // A null categoryName is stored as an empty string, so the key is always present.
        fun itemAdd(itemType: String, categoryName: String?, categoryId: Any) {

            val eventData: Bundle = Bundle().also {

                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Type(), itemType)
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.CategoryName(), categoryName ?: "")
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.CategoryId(), categoryId.toString())
            }

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.ItemAdd()

            log(eventType, eventData)
        }

        fun productPurchasePLN(price: Any, categoryName: String, categoryId: Any) {

            productPurchase(price, plnText, categoryName, categoryId)
        }

        // Price is stored as text, so 19.99 becomes "19.99"; a null categoryId becomes the text
        // "null" through Kotlin's Any?.toString() rather than throwing.
        fun productPurchase(price: Any, priceCurrency: String, categoryName: String?, categoryId: Any?) {

            val eventData: Bundle = Bundle().also {

                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Price(), price.toString())
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.Currency(), priceCurrency)
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.CategoryName(), categoryName ?: "")
                it.putString(SecretKeyProvider.AppsFlyer.Parameters.CategoryId(), categoryId.toString())
            }

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.ProductOfferPurchase()

            log(eventType, eventData)
        }

        // Uses the same ProductOfferPurchase event name as productPurchase, but with no
        // parameters.
        fun productPurchaseBlind() {

            val eventData: Bundle = Bundle()

            val eventType: String = SecretKeyProvider.AppsFlyer.Events.ProductOfferPurchase()

            log(eventType, eventData)
        }
    }
}
