/*
 * Drives a password-reset screen. The email field lives in LiveData and is validated when reset is
 * clicked; a valid email is sent to the account repository on an IO coroutine, and the outcome is
 * reported through the snackbar, loading and interaction state inherited from the base view model.
 * A reset deep link carrying a token launches ResetPasswordInputActivity with the current email
 * and that token, whether the link comes in the creation intent or arrives later through
 * onDeepLink. When that activity returns OK, this screen finishes with the email and password it
 * sent back. Running jobs are cancelled in onCleared.
 */
package pl.pritalia.activity.resetPassword

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.resetPassword.input.ResetPasswordInputActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.util.Base.Base
import pl.pritalia.util.DeepLink
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.view.SnackBarMessage

class ResetPasswordViewModel(
    application: Application,
    data: Intent?
) : BaseViewModel(application, data) {

    // ---- Header | start -----------------------------------------------------------------------
    private val resetPasswordTitle: String by lazy {
        application.getString(R.string.reset_password)
    }
    // ---- Header | end -------------------------------------------------------------------------

    // ---- Data | start -------------------------------------------------------------------------
    private val _resetRequestToken: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Holds (typed by user, text). The first element is false at start and after clearing, and
     * true after onEmailInput. The text is seeded from the intent's email extra, so a null intent
     * or a missing extra starts it as null.
     */
    private val _emailText: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, data?.getStringExtra(Extras.EMAIL)))
    /**
     * Holds (has error, message) for the email field; areFieldInputValuesOk sets it, and input,
     * clearing or a deep link reset it.
     */
    private val _emailTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))
    // ---- Data | end ---------------------------------------------------------------------------

    // ---- Constructor | start ------------------------------------------------------------------
    init {
        setTitle(false, resetPasswordTitle)

        // Property initialisers and init blocks run in textual order, so _emailText already holds
        // the intent's email here. The deep link's Bundle therefore carries that seeded value.
        onDeepLink(data)
    }
    // ---- Constructor | end --------------------------------------------------------------------

    // ---- Static fields | start ----------------------------------------------------------------
    companion object {
        const val TAG = "ResetPasswordViewModel"
    }
    // ---- Static fields | end ------------------------------------------------------------------

    // ---- Jobs | start -------------------------------------------------------------------------
    private var requestRestPasswordJob: Job? = null
    private var resetPasswordJob: Job? = null
    // ---- Jobs | end ---------------------------------------------------------------------------

    // ---- Lifecycle | start --------------------------------------------------------------------
    override fun onStart() {
        super.onStart()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancelling both jobs stops any request still running on IO once the screen's scope is
        // gone.
        requestRestPasswordJob?.cancel(jobCancelMessage)
        requestRestPasswordJob = null

        resetPasswordJob?.cancel(jobCancelMessage)
        resetPasswordJob = null
    }

    fun onDeepLink(intent: Intent?) {
        // Clears any shown snackbar before the intent is inspected, even for an intent that is not
        // a reset link.
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        val deepLink = DeepLink(intent)
        // A null intent or any non-reset link ends here with no other state change.
        if (!deepLink.isResetPassword) {
            Log.d("LoginViewModel", "[onDeepLink][resetPassword] 1")
            return
        }

        val token = deepLink.token
        if (token != null) {
            Log.d("LoginViewModel", "[onDeepLink][resetPassword] 2")

            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setEmailTextfieldErrorState(true, Pair(false, null))

            // This is the latest email in the field, or the intent's extra when called from init.
            val emailValue = getEmailText().value?.second

            Log.d(TAG, "[onDeepLink] getEmailText -> ${getEmailText().value?.second}")
            Log.d(TAG, "[onDeepLink] emailValue -> $emailValue")
            Log.d(TAG, "[onDeepLink] resetToken -> received")

            val data: Bundle = Bundle()
            data.putSerializable(Extras.EMAIL, emailValue)
            data.putSerializable(Extras.TOKEN, token)

            // Clears the pending launch request before posting the new one, so observers see a
            // fresh value.
            setActivityToStart(true, Triple(null, null, null))
            setActivityToStart(
                true, Triple(
                    ResetPasswordInputActivity::class.java,
                    data,
                    RequestCode.RESET_PASSWORD
                )
            )
        } else {
            Log.d("LoginViewModel", "[onDeepLink][resetPassword] 3")
        }
    }

    /**
     * Only RESET_PASSWORD with RESULT_OK has an effect; other request codes, and results other
     * than OK, return without changing state.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val ok = resultCode == Activity.RESULT_OK
        Log.d(
            "[onActivityResult]",
            "[ResetPasswordViewModel] ok -> $ok"
        )

        when (requestCode) {
            RequestCode.RESET_PASSWORD -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // finish this activity as well, and pass back email/password same as was passed in
                        val resultData = Intent()
                        // The extras are copied from the returned data; null data puts null email
                        // and password extras.
                        resultData.putExtra(Extras.EMAIL, data?.getStringExtra(Extras.EMAIL))
                        resultData.putExtra(Extras.PASSWORD, data?.getStringExtra(Extras.PASSWORD))
                        setFinishRequested(false, Triple(Activity.RESULT_OK, resultData, false))

                        return
                    }
                    Activity.RESULT_CANCELED -> {
                        return
                    }
                }
            }
        }
    }
    // ---- Lifecycle | end ----------------------------------------------------------------------

    // ---- Access | start -----------------------------------------------------------------------
    private fun setResetRequestToken(async: Boolean, value: String?) {
        if (async) _resetRequestToken.postValue(value) else _resetRequestToken.value = value
    }

    fun getResetRequestToken(): LiveData<String?> = _resetRequestToken

    /**
     * In each setter here, async true uses postValue, which works from any thread and is applied
     * later on the main thread; false sets the value at once and must run on the main thread.
     */
    private fun setEmailText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _emailText.postValue(value) else _emailText.value = value
    }

    fun getEmailText(): LiveData<Pair<Boolean, String?>> = _emailText

    private fun setEmailTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) _emailTextfieldErrorState.postValue(state)
        else _emailTextfieldErrorState.value = state
    }

    fun getEmailTextfieldErrorState(): LiveData<Pair<Boolean, String?>> = _emailTextfieldErrorState
    // ---- Access | end -------------------------------------------------------------------------

    // ---- UI actions | start -------------------------------------------------------------------
    private fun areFieldInputValuesOk() = run {
        // ---- Email | start ----------------------------------------------------------------
        var emailError: String? = null

        val emailValue = getEmailText().value?.second?.trim()
        if (Base.isNull(emailValue)) emailError = errorFieldEmptyText
        else if (!EmailValidator.isValid(emailValue)) emailError = errorFieldIncorrectFormatText

        val isSomeError = !Base.isNull(emailError)

        // Written synchronously so the field shows the error right away; the block's result is
        // true only when no message was chosen.
        setEmailTextfieldErrorState(false, Pair(isSomeError, emailError))
        // ---- Email | end ------------------------------------------------------------------

        !isSomeError
    }

    fun onResetPasswordClicked() {
        // A validation failure returns before any network work starts.
        if (!areFieldInputValuesOk()) return

        requestResetPassword()
    }

    fun onEmailCleared() {
        // Clearing marks the value as not typed and removes the snackbar and field error, so stale
        // feedback does not stay visible.
        setEmailText(false, Pair(false, null))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        setEmailTextfieldErrorState(false, Pair(false, null))
    }

    fun onEmailInput(value: String?) {
        setEmailText(false, Pair(true, value))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        setEmailTextfieldErrorState(false, Pair(false, null))
    }

    private fun requestResetPassword() {
        // Cancels any request still running, so repeated clicks leave only the newest request
        // active.
        requestRestPasswordJob?.cancel(jobCancelMessage)
        // This runs on Dispatchers.IO, so every UI-state update inside posts with async true.
        requestRestPasswordJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Input is disabled and a pending finish is cleared before the call; the lines
                // after the try restore interaction.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)

                setLoading(true, Pair(true, pleaseWaitText))

                // The request reads the field's current text as stored, not the trimmed copy used
                // for validation.
                val email = getEmailText().value?.second

                val response = accountRepository.requestResetPassword(email)

                App.getInstance()
                    ?.logEvent(
                        EventType.ACTION,
                        javaClass,
                        "[requestResetPassword] email -> $email"
                    )

                if (!response.success) {
                    // Uses the message from an ErrorCode result, or errorBaseText when the result
                    // is of another type or has no message.
                    val message = (response.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))

                    setUserInteractionEnabled(true, true)
                } else {
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.POSITIVE, resetPasswordInformationText)
                    )
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                // The neutral post clears the current message before the network error is shown.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // This is reached after success, after a failed response and after
            // NoInternetConnectionException. Any other exception leaves the coroutine before these
            // lines.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            setIsRefreshing(true, false)

            // Drops the reference once the job is done, so onCleared and the next click only
            // cancel live work.
            requestRestPasswordJob = null
        }
    }
    // ---- UI actions | end ---------------------------------------------------------------------
}
