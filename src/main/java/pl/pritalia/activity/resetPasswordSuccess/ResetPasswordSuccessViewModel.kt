/*
 * Builds the state for the screen shown after a password reset or account activation link is
 * handled. It reads a success flag and a URL from the launching Intent, picks the title, header
 * and subtext strings from them, and exposes these as read-only LiveData. Every value is set once,
 * synchronously, in init; the private setters choose between setting directly and posting.
 */
package pl.pritalia.activity.resetPasswordSuccess

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.SecretKeyProvider

class ResetPasswordSuccessViewModel(application: Application, intent: Intent?) : BaseViewModel(application, intent) {

    companion object {
        const val TAG = "ResetPasswordSuccessViewModel"
    }

    private val resetPasswordTitle: String by lazy { application.getString(R.string.reset_password) }
    private val changePasswordTitle: String by lazy { application.getString(R.string.change_password) }
    private val activateAccountTitle: String by lazy { application.getString(R.string.activate_account_title) }
    private val failedTitle: String by lazy { application.getString(R.string.failed_title) }

    private val resetPasswordSuccessText: String by lazy { application.getString(R.string.reset_password_success) }
    private val passwordChangeSuccessText: String by lazy { application.getString(R.string.password_change_success) }
    private val activateAccountSuccessText: String by lazy { application.getString(R.string.activate_account_success) }


    /**
     * Starts as false when the intent is null or has no Extras.SUCCESS extra, so a missing flag
     * shows the failure texts.
     */
    private val _success: MutableLiveData<Boolean/*true - success, false - failure*/> = MutableLiveData(intent?.getBooleanExtra(Extras.SUCCESS, false) ?: false)
    private val _headerText: MutableLiveData<String?> = MutableLiveData(null)
    private val _headerSubText: MutableLiveData<String?> = MutableLiveData(null)

    val headerText: LiveData<String?>
        get() = _headerText

    val headerSubText: LiveData<String?>
        get() = _headerSubText

    val isSuccess: LiveData<Boolean>
        get() = _success

    init {
        // The header is set before the URL checks, so it is filled even when the URL is null or
        // matches no endpoint.
        setHeaderText(false, if (_success.value == true) congratulationsText else failedTitle)
        val url: String? = intent?.getStringExtra(Extras.URL)
        // Matching uses substring containment on the endpoint paths; if no branch matches, the
        // base title is left as is and the subtext stays null.
        if (url != null && url.contains(SecretKeyProvider.API.Endpoint.resetPassword())) {
            setTitle(false, resetPasswordTitle)
            // On failure the subtext is null, leaving only the failed header.
            setHeaderSubText(false, if (_success.value == true) resetPasswordSuccessText else null)
        } else if (url != null && url.contains(SecretKeyProvider.API.Endpoint.resetPasswordRequest())) {
            setTitle(false, resetPasswordTitle)
            setHeaderSubText(false, if (_success.value == true) resetPasswordSuccessText else null)
        } else if (url != null && url.contains(SecretKeyProvider.API.Endpoint.activateAccount())) {
            setTitle(false, activateAccountTitle)
            setHeaderSubText(false, if (_success.value == true) activateAccountSuccessText else null)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * async selects postValue for callers off the main thread; the direct assignment needs the
     * main thread, as init uses.
     */
    private fun setHeaderText(async: Boolean, text: String?) {
        if (async) _headerText.postValue(text)
        else _headerText.value = text
    }

    private fun setHeaderSubText(async: Boolean, text: String?) {
        if (async) _headerSubText.postValue(text)
        else _headerSubText.value = text
    }

    private fun setSuccess(async: Boolean, success: Boolean) {
        if (async) _success.postValue(success)
        else _success.value = success
    }
}
