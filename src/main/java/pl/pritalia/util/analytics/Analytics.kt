package pl.pritalia.util.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import kotlin.coroutines.CoroutineContext

/**
 * Firebase analytics util object
 */
object Analytics : CoroutineScope {

    /**
     * This getter runs on every access, so each launch gets its own new SupervisorJob. A failing
     * log call never cancels the others, and no single job owns them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * The first access happens inside a launched IO coroutine, so Firebase lookup and enabling
     * collection run once, off the calling thread.
     */
    private val firebaseAnalytics: FirebaseAnalytics? by lazy {

        return@lazy Firebase.analytics.apply {
            this.setAnalyticsCollectionEnabled(true)
        }
    }

    /**
     * Log analytics event by name
     *
     * @param eventName - event name string
     */
    fun logEvent(eventName: String) {
        // The name goes under an "event" key and is sent as a SELECT_CONTENT event. It is not used
        // as the Firebase event name.
        val data = Bundle().apply {
            putString("event", eventName)
        }

        this.logEvent(data)
    }

    /**
     * Log analytics event by data bundle
     *
     * @param data - event data bundle
     */
    fun logEvent(data: Bundle?) {
        // A null bundle is dropped without logging anything.
        if (data == null) return

        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                data,
            )
        }
    }

    /**
     * Log app open event
     */
    fun logAppOpenEvent() {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.APP_OPEN,
                null,
            )
        }
    }

    /**
     * Log visit to web page
     *
     * @param url - web page url
     */
    fun logAnalyticsEventOpenWebPage(url: String) {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                "web_page",
                Bundle().apply {
                    putString("url", url)
                }
            )
        }
    }

    /**
     * Log share event
     *
     * @param method - method used for sharing the content
     * @param contentType - type of content shared
     * @param content - shared content
     */
    fun logShareEvent(method: String?, contentType: String?, content: String?) {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SHARE,
                Bundle().apply {
                    // Null arguments leave their keys out of the bundle instead of storing nulls.
                    method?.let { putString(FirebaseAnalytics.Param.METHOD, it) }
                    contentType?.let { putString(FirebaseAnalytics.Param.CONTENT_TYPE, it) }
                    content?.let { putString("content", it) }
                }
            )
        }
    }

    /**
     * Log search query
     *
     * @param searchTerm - query search term
     */
    fun logSearchEvent(searchTerm: String?) {
        // A null term logs nothing, but an empty string is still logged.
        if (searchTerm == null) {
            return
        }

        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SEARCH,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
                }
            )
        }
    }

    /**
     * Log search results view after search query
     *
     * @param searchTerm - query search term
     */
    fun logSearchResultsEvent(searchTerm: String?) {
        if (searchTerm == null) {
            return
        }

        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
                }
            )
        }
    }

    /**
     * Log register event
     *
     * @param method - method used for creating the account
     */
    fun logRegisterEvent(method: String?) {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SIGN_UP,
                Bundle().apply {
                    // When method is null, the app name is logged as the sign-up method, so the
                    // parameter is always present.
                    putString(
                        FirebaseAnalytics.Param.METHOD,
                        method ?: App.applicationContext().getString(R.string.app_name),
                    )
                }
            )
        }
    }

    /**
     * Log login event
     *
     * @param method - method used for login
     */
    fun logLogInEvent(method: String?) {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.METHOD,
                        method ?: App.applicationContext().getString(R.string.app_name),
                    )
                }
            )
        }
    }

    /**
     * Log analytics event for nested screen change
     *
     * @param screenClass - screen class name
     * @param additionalParams - additional analytics params mapped by key
     */
    fun logNestedScreenViewEvent(
        screenClass: String?,
        additionalParams: Map<String, String>? = null,
    ) {
        // Removes every case-sensitive occurrence of each suffix word, wherever it appears.
        // "SearchResultsFragment" becomes "SearchResults", and "ActivityListFragment" becomes
        // "List".
        this.logScreenViewEvent(
            screenClass = screenClass,
            screenName = screenClass
                ?.replace("Activity", "")
                ?.replace("activity", "")
                ?.replace("Fragment", "")
                ?.replace("fragment", ""),
            fragment = true,
            additionalParams = additionalParams,
        )
    }

    /**
     * Log analytics event for screen change
     *
     * @param screenClass - screen class name
     * @param additionalParams - additional analytics params mapped by key
     */
    fun logScreenViewEvent(
        screenClass: String?,
        additionalParams: Map<String, String>? = null,
    ) {
        this.logScreenViewEvent(
            screenClass = screenClass,
            screenName = screenClass
                ?.replace("Activity", "")
                ?.replace("activity", "")
                ?.replace("Fragment", "")
                ?.replace("fragment", ""),
            fragment = false,
            additionalParams = additionalParams,
        )
    }

    /**
     * Log analytics event for screen change
     *
     * @param screenClass - screen class name
     * @param screenName - screen name
     * @param fragment - is screen nested
     * @param additionalParams - additional analytics params mapped by key
     */
    fun logScreenViewEvent(
        screenClass: String?,
        screenName: String?,
        fragment: Boolean,
        additionalParams: Map<String, String>?,
    ) {
        launch(Dispatchers.IO) {
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                Bundle().apply {
                    screenClass?.let { putString(FirebaseAnalytics.Param.SCREEN_CLASS, it) }
                    screenName?.let { putString(FirebaseAnalytics.Param.SCREEN_NAME, it) }
                    // The nested flag is added only for nested screens. A top-level screen has no
                    // "nested" key at all, not a 0.
                    if (fragment) putLong("nested", 1L)
                    // These params are added after the standard keys. A map key equal to a screen
                    // class or screen name key overwrites that value.
                    additionalParams?.forEach { putString(it.key, it.value) }
                }
            )
        }
    }
}
