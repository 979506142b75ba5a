/*
 * Drives a screen that shows one static page, chosen by the launching intent's TYPE extra. On
 * creation it sets the screen title for that type and starts a background fetch through the
 * account repository. The fetch either publishes the page through staticInformation or posts an
 * error snackbar message. Each new fetch cancels the previous job, and a finished job clears the
 * shared job field only while it is still the current one. Links tapped in the rendered page go to
 * the dialer, a mail client, another static page screen or a web page, and the method reports
 * whether it handled the link.
 */
package pl.pritalia.activity.staticPage

import kotlinx.coroutines.cancel
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.model.StaticPage
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.util.Base.IntentUtil
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage.TYPE

class StaticPageViewModel(application: Application, data: Intent?): BaseViewModel(application, data) {
    companion object {
        const val TAG = "StaticPageViewModel"
    }

    /**
     * Assigned once in init. A null intent, a missing extra or an extra that is not a
     * StaticPageType all fall back to ABOUT_US.
     */
    private val type: StaticPageType
    private val staticInformationData: MutableLiveData<StaticPage?> = MutableLiveData(null)
    val staticInformation: LiveData<StaticPage?>
        get() = staticInformationData

    private val httpPrefix = "http://"
    private val httpsPrefix = "https://"
    /**
     * Last page taken from a successful result; it is null when that result was not a StaticPage.
     */
    private var staticPage: StaticPage? = null
    /**
     * The fetch in flight. It is replaced on each launch and cleared from inside the coroutine
     * once that coroutine finishes.
     */
    private var staticPageJob: Job? = null

    init {
        val extras: Intent? = data
        type = extras?.getSerializableExtra(Extras.TYPE) as? StaticPageType ?: StaticPageType.ABOUT_US

        // type is already assigned here, which matters because the launched coroutine reads it.
        fetchOrGetStaticPages()
        val title = when (type) {
            StaticPageType.ABOUT_US -> application.getString(R.string.about_us)
            StaticPageType.TERMS_CONDITIONS -> application.getString(R.string.terms_and_regulations)
            StaticPageType.PRIVACY_POLICY -> application.getString(R.string.privacy_policy)
            StaticPageType.PRICING -> application.getString(R.string.pricing_title)
            StaticPageType.MARKETING_AGREEMENT -> application.getString(R.string.marketing_agreement)
            StaticPageType.PERSONAL_DATA_REMOVAL_REQUEST -> application.getString(R.string.personal_data_removal_request)
            StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY -> application.getString(R.string.terms_and_privacy_policy_title)
        }
        setTitle(false, title)
    }

    override fun onCleared() {
        super.onCleared()

        // Stops any fetch still running so it cannot post results after the ViewModel is cleared.
        staticPageJob?.cancel("new request")
        staticPageJob = null
    }

    /**
     * Pass async = true from background threads (postValue); async = false sets the value directly
     * and must run on the main thread.
     */
    protected fun setStaticInformation(async: Boolean, info: StaticPage?) {
        if (async) {
            staticInformationData.postValue(info)
        } else {
            staticInformationData.value = info
        }
    }

    /**
     * When offline, it shows the networking error and skips the fetch. When online, it clears the
     * snackbar and restarts the fetch, cancelling any request in flight.
     */
    fun onRefreshRequested() {
        val isOnline = Networking.isOnline(getApplication())
        setIsRefreshing(false, isOnline)
        if (!isOnline) {
            setSnackbarMessage(true, Pair(TYPE.NEGATIVE, networkingErrorText))
            return
        }

        setSnackbarMessage(true, Pair(TYPE.NEUTRAL, null))
        fetchOrGetStaticPages()
    }

    private fun fetchOrGetStaticPages() {
        staticPageJob?.cancel("new request")
        staticPageJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(TYPE.NEUTRAL, null))

                val repository: AccountRepository = accountRepository
                val result = repository.staticPage(type)
                // Only an explicit false counts as failure; a null success flag falls through to
                // the success branch.
                if (result.success == false) {
                    val errorCode: ErrorCode? = result.result as? ErrorCode
                    // A result that is not an ErrorCode, or one with a null message, shows the
                    // generic error text.
                    val errorMessage: String = errorCode?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(TYPE.NEGATIVE, errorMessage))
                } else {
                    // A successful result that is not a StaticPage publishes null.
                    staticPage = result.result as? StaticPage
                    Log.d(TAG, "type -> $type / staticPage -> $staticPage")
                    setStaticInformation(async = true, info = staticPage)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // Reached after success, an error result or no connection; loading is switched off in
            // each of those cases unless this request was cancelled by a newer one.
            if (isActive) {
                setLoading(true, Pair(false, null))
            }
            // Identity check: if a newer fetch has been launched in the meantime, this older job
            // leaves the newer job's reference untouched.
            if (staticPageJob === coroutineContext[Job]) {
                staticPageJob = null
            }
        }
    }

    fun onLinkClicked(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }

        // Plain HTTP links are upgraded to HTTPS before being handled
        val httpsUrl = url.replace(oldValue = httpPrefix, newValue = httpsPrefix)
        Log.d(TAG, "[onLinkClicked] url -> $url / httpsUrl -> $httpsUrl")
        Log.d(TAG, "[onLinkClicked] httpsUrl.contains(httpPrefix) -> ${httpsUrl.contains(httpPrefix)} / httpsUrl.contains(httpsPrefix) -> ${httpsUrl.contains(httpsPrefix)}")
        if (httpsUrl.contains("tel:")) {
            Log.d(TAG, "[onLinkClicked] 1")
            IntentUtil.dialPhoneNumber(App.applicationContext(), httpsUrl, null)
        } else if (httpsUrl.contains("mailto:")) {
            Log.d(TAG, "[onLinkClicked] 2")
            IntentUtil.openEmailClient(App.applicationContext(), httpsUrl, null, null, null)
        } else if (httpsUrl.contains(httpPrefix) || httpsUrl.contains(httpsPrefix)) {
            Log.d(TAG, "[onLinkClicked] 3")
            // The type strings are matched case-insensitively as substrings, and the first
            // matching branch wins. The combined terms-and-privacy check therefore runs before the
            // narrower single-page types.
            if (httpsUrl.contains(StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY.type, true) ||
                httpsUrl.contains(StaticPageType.TERMS_CONDITIONS.type, true) || httpsUrl.contains(StaticPageType.PRIVACY_POLICY.type, true)) {
                Log.d(TAG, "[onLinkClicked] 3.1")
                startStaticPageActivityTermsConditionsAndPrivacyPolicy()
            } else if (httpsUrl.contains(StaticPageType.MARKETING_AGREEMENT.type, true)) {
                Log.d(TAG, "[onLinkClicked] 3.2")
                startStaticPageActivityMarketingAgreement()
            } else if (httpsUrl.contains(StaticPageType.PRICING.type, true)) {
                Log.d(TAG, "[onLinkClicked] 3.3")
                startStaticPageActivityPricing()
            } else if (httpsUrl.contains(StaticPageType.ABOUT_US.type, true)) {
                Log.d(TAG, "[onLinkClicked] 3.4")
                startStaticPageActivityAboutUs()
            } else if (httpsUrl.contains(StaticPageType.PERSONAL_DATA_REMOVAL_REQUEST.type, true)) {
                Log.d(TAG, "[onLinkClicked] 3.5")
                startStaticPageActivityPersonalDataRemovalRequest()
            } else {
                Log.d(TAG, "[onLinkClicked] 3.6")
                // A web URL that matches no static page type opens in an external browser.
                IntentUtil.openWebPage(App.applicationContext(), httpsUrl, null)
            }
        } else {
            Log.d(TAG, "[onLinkClicked] 4")
            // Schemes other than tel, mailto and http(s) are left for the caller to handle.
            return false
        }

        Log.d(TAG, "[onLinkClicked] 5")
        return true
    }

    /**
     * Switches loading off, passing false as the first argument, unlike the calls made from the IO
     * coroutine.
     */
    fun onLoadingFinished() {
        setLoading(false, Pair(false, null))
    }
}
