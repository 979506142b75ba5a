/*
 * Holds the state of a password reset form and submits the new password. Each piece of form state
 * lives in a private MutableLiveData with a setter that takes an async flag, and the view reads it
 * through a read-only LiveData. The reset token and an optional email come from the launching
 * Intent, and the init block checks the token as soon as the view model is built. onResetClicked
 * validates both password fields and publishes an error state for each one. Only if both pass does
 * it start changePassword, which calls accountRepository.resetPassword on the IO dispatcher and,
 * on success, finishes with RESULT_OK and an Intent carrying the email and password.
 */
package pl.pritalia.activity.resetPassword.input

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.PasswordValidator
import pl.pritalia.util.view.SnackBarMessage

class ResetPasswordInputViewModel(application: Application, data: Intent?) : BaseViewModel(application, data) {

    private val resetPasswordTitle by lazy { application.getString(R.string.reset_password_title) }
    private var resetPasswordJob: Job? = null
    /**
     * Read from the Extras.TOKEN extra; init checks it with Base.isNull, and changePassword passes
     * it to accountRepository.resetPassword.
     */
    private var resetToken: String? = data?.getStringExtra(Extras.TOKEN)

    /**
     * Cancels a reset request still in flight when the view model is destroyed, then drops the
     * reference.
     */
    override fun onCleared() {
        super.onCleared()
        if (resetPasswordJob != null) {
            resetPasswordJob?.cancel(jobCancelMessage)
        }
        resetPasswordJob = null
    }

    /**
     * Starts as true, but init overwrites it at once depending on whether an email extra was
     * passed.
     */
    private val emailTextFieldEnabled = MutableLiveData(true)

    /**
     * async=true uses postValue, which may be called from a background thread, while false assigns
     * value, which must run on the main thread; every setter below follows this pattern.
     */
    private fun setEmailFieldEnabled(async: Boolean, value: Boolean) {
        if (async) {
            emailTextFieldEnabled.postValue(value)
        } else {
            emailTextFieldEnabled.value = value
        }
    }

    fun getEmailFieldEnabled(): LiveData<Boolean> {
        return emailTextFieldEnabled
    }

    private val argEmail: String? = data?.getStringExtra(Extras.EMAIL)
    /**
     * The Boolean is true once the value came from onEmailInput, and false for the initial extra
     * or after onEmailCleared; the String is the email text itself.
     */
    private val _emailText = MutableLiveData(Pair(false, argEmail))

    private fun setEmailText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            _emailText.postValue(value)
        } else {
            _emailText.value = value
        }
    }

    val emailText: LiveData<Pair<Boolean, String?>> get() = _emailText

    private val _passwordText = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private fun setPasswordText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            _passwordText.postValue(value)
        } else {
            _passwordText.value = value
        }
    }

    val passwordText: LiveData<Pair<Boolean, String?>> get() = _passwordText

    private val _passwordRepeatText = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private fun setPasswordRepeatText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            _passwordRepeatText.postValue(value)
        } else {
            _passwordRepeatText.value = value
        }
    }

    val passwordRepeatText: LiveData<Pair<Boolean, String?>> get() = _passwordRepeatText

    /**
     * Pair of (error shown, message); areFieldInputValuesOk writes it, and typing a non-null value
     * clears it.
     */
    private val _passwordTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private fun setPasswordTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            _passwordTextfieldErrorState.postValue(state)
        } else {
            _passwordTextfieldErrorState.value = state
        }
    }

    val passwordTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _passwordTextfieldErrorState

    private val _passwordRepeatTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private fun setPasswordRepeatTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            _passwordRepeatTextfieldErrorState.postValue(state)
        } else {
            _passwordRepeatTextfieldErrorState.value = state
        }
    }

    val passwordRepeatTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _passwordRepeatTextfieldErrorState

    private val _emailTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private fun setEmailTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            _emailTextfieldErrorState.postValue(state)
        } else {
            _emailTextfieldErrorState.value = state
        }
    }

    val emailTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _emailTextfieldErrorState

    // Runs after all live data fields above are initialized
    init {
        setTitle(false, resetPasswordTitle)
        // With no token, setFinishRequested is called right away with Triple(null, null, false).
        if (Base.isNull(resetToken)) {
            setFinishRequested(false, Triple(null, null, false))
        }
        // The email field is enabled only when an email extra was passed.
        setEmailFieldEnabled(false, !Base.isNull(argEmail))
    }

    fun onBackPressed() {
        // Keeps the first element of the current finish request, clears the second and sets the
        // third to false.
        setFinishRequested(false, Triple(finishRequested.value?.first, null, false))
    }

    fun onResetClicked() {
        // Validation also writes both password error states, so a failed check shows field errors
        // and returns before changePassword.
        val areFieldInputValuesOk = areFieldInputValuesOk()
        App.instance?.logEvent(EventType.BUTTON_CLICK, javaClass, "[onRegisterClicked] [areFieldInputValuesOk] -> $areFieldInputValuesOk")
        if (!areFieldInputValuesOk) {
            return
        }

        changePassword()
    }

    fun onEmailInput(text: String?) {
        // Any input, null included, is stored; only a non-null value clears an earlier error on
        // the field.
        setEmailText(false, Pair(true, text))
        if (!Base.isNull(text)) {
            setEmailTextfieldErrorState(false, Pair(false, null))
        }
    }

    fun onPasswordInput(text: String?) {
        setPasswordText(false, Pair(true, text))
        if (!Base.isNull(text)) {
            setPasswordTextfieldErrorState(false, Pair(false, null))
        }
    }

    fun onPasswordRepeatInput(text: String?) {
        setPasswordRepeatText(false, Pair(true, text))
        if (!Base.isNull(text)) {
            setPasswordRepeatTextfieldErrorState(false, Pair(false, null))
        }
    }

    /**
     * @return True if input field values are filled correctly, false otherwise
     */
    private fun areFieldInputValuesOk(): Boolean {
        // Only the two password fields are checked here; the email value is not validated.
        val password = passwordText.value?.second
        val passwordRepeat = passwordRepeatText.value?.second

        var passwordError: String? = null
        var passwordRepeatError: String? = null

        // Only the first matching branch sets the error, e.g. password "abc" with repeat "abd"
        // gets the mismatch message and never reaches the length check.
        when {
            Base.isNull(password) -> {
                passwordError = errorFieldEmptyText
            }
            StringUtils.isBlank(password) -> {
                passwordError = errorFieldWhitespaceOrBlankText
            }
            StringUtils.containsWhitespace(password) -> {
                passwordError = errorFieldWhitespaceNotAllowedText
            }
            !password!!.equals(passwordRepeat) -> {
                passwordError = errorPasswordsDontMatchText
            }
            // Reached only when both values match; a password under 6 characters, or one that
            // fails any PasswordValidator rule, gets the single specific-characters message.
            !PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, password)
                    || PasswordValidator.hasEmptySpace(password)
                    || !PasswordValidator.hasOneBigLetter(password)
                    || !PasswordValidator.hasSpecialCharacters(password) -> {
                passwordError = errorPasswordDoesNotContainSpecificCharactersText
            }
        }

        when {
            // The repeat field runs the same ladder, but its last step checks only the 6-character
            // minimum; the other character rules still hold for it, because it must equal the
            // password.
            Base.isNull(passwordRepeat) -> {
                passwordRepeatError = errorFieldEmptyText
            }
            StringUtils.isBlank(passwordRepeat) -> {
                passwordRepeatError = errorFieldWhitespaceOrBlankText
            }
            StringUtils.containsWhitespace(passwordRepeat) -> {
                passwordRepeatError = errorFieldWhitespaceNotAllowedText
            }
            !passwordRepeat!!.equals(password) -> {
                passwordRepeatError = errorPasswordsDontMatchText
            }
            !PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, passwordRepeat) -> {
                passwordRepeatError = errorPasswordDoesNotContainSpecificCharactersText
            }
        }

        // Both error states are always written, so a passing check also clears earlier errors,
        // leaving Pair(false, null) on each field.
        val isValid = Base.isNull(passwordError) && Base.isNull(passwordRepeatError)
        setPasswordTextfieldErrorState(false, Pair(!Base.isNull(passwordError), passwordError))
        setPasswordRepeatTextfieldErrorState(false, Pair(!Base.isNull(passwordRepeatError), passwordRepeatError))

        return isValid
    }

    private fun changePassword() {
        // Cancelling the earlier job means a repeated tap replaces the pending request instead of
        // running beside it.
        if (resetPasswordJob != null) {
            resetPasswordJob!!.cancel(jobCancelMessage)
        }

        // Every setter in this coroutine passes async=true because it runs on Dispatchers.IO, off
        // the main thread.
        resetPasswordJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Before the request, interaction is disabled, pending finish and snackbar states
                // are reset, message and error are cleared, and loading shows pleaseWaitText.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))

                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                // Missing passwords fall back to empty strings for the request, while the email
                // may stay null and is passed on as it is.
                val password = passwordText.value?.second ?: ""
                val passwordRepeat = passwordRepeatText.value?.second ?: ""
                val email = emailText.value?.second

                Log.d(TAG, "resetToken present -> ${resetToken != null}")

                val result = accountRepository.resetPassword(resetToken!!, password, passwordRepeat)
                if (!result.success) {
                    // Shows the error's message when result.result is an ErrorCode, otherwise
                    // errorBaseText.
                    setSnackbarMessage(true, Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        (result.result as? ErrorCode)?.message ?: errorBaseText))
                    setUserInteractionEnabled(true, true)
                } else {
                    // The caller receives the email and the new password back with RESULT_OK.
                    val intent = Intent()
                    intent.putExtra(Extras.EMAIL, email)
                    intent.putExtra(Extras.PASSWORD, password)
                    setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()

                // A neutral message is posted first to reset the snackbar before the network error
                // is shown.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // Runs after both success and the no-connection case: it restores interaction, hides
            // loading, stops refreshing and releases the job reference.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            setIsRefreshing(true, false)
            resetPasswordJob = null
        }
    }

    fun onEmailCleared() {
        // Returns the email to the unedited Pair(false, null) state and clears its error.
        setEmailText(false, Pair(false, null))
        setEmailTextfieldErrorState(false, Pair(false, null))
    }

    companion object {
        const val TAG = "ResetPasswordInputViewModel"
    }
}
