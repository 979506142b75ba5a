/*
 * Backs a change-password screen: it keeps the old, new and repeated password inputs, plus an
 * error state for each field, as LiveData pairs that the screen observes. Each input handler
 * stores the typed text and clears that field's error. A click runs validation, which publishes
 * all three error states, and only a passing result launches the server request on the IO
 * dispatcher. The request drives the base class's loading, snackbar, interaction and finish state,
 * and it posts those updates because it runs off the main thread. Only one request job runs at a
 * time, and clearing the ViewModel cancels it.
 */
package pl.pritalia.activity.changePassword

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.PasswordValidator
import pl.pritalia.util.view.SnackBarMessage

class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val TAG = "ChangePasswordViewModel"
    }

    /**
     * Holds the running request so a new click or onCleared can cancel it; the coroutine sets it
     * back to null when it ends.
     */
    private var changePasswordJob: Job? = null

    /**
     * Resolved on first access; the init block reads it, so this string is loaded during
     * construction.
     */
    private val changePasswordTitle: String by lazy {
        application.getString(R.string.change_password)
    }

    private val errorPasswordsMatchText: String by lazy {
        application.getString(R.string.error_passwords_match)
    }

    private val passwordChangedText: String by lazy {
        application.getString(R.string.password_changed)
    }

    /**
     * In the text pairs, the first element becomes true once the user types; in the error-state
     * pairs it marks whether the field shows an error, and the second element holds that error
     * text.
     */
    private val _newPasswordText = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val _newPasswordRepeatText = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val _oldPasswordText = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val _oldPasswordTextfieldErrorState = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val _newPasswordTextfieldErrorState = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val _newPasswordRepeatTextfieldErrorState = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))

    init {
        // Called with async false, so it goes through setValue during construction.
        setTitle(false, changePasswordTitle)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops an in-flight request when the screen's ViewModel is discarded, passing the base
        // class's cancel message.
        changePasswordJob?.cancel(jobCancelMessage)
        changePasswordJob = null
    }

    /**
     * Each setter uses postValue when async is true, which may be called from a background thread
     * and is delivered on the main thread later, and setValue otherwise, which must run on the
     * main thread and updates at once.
     */
    private fun setOldPasswordText(async: Boolean, value: Pair<Boolean?, String?>?) {
        if (async) {
            _oldPasswordText.postValue(value)
        } else {
            _oldPasswordText.setValue(value)
        }
    }

    val oldPasswordText: LiveData<Pair<Boolean?, String?>>
        get() = _oldPasswordText

    private fun setNewPasswordText(async: Boolean, value: Pair<Boolean?, String?>?) {
        if (async) {
            _newPasswordText.postValue(value)
        } else {
            _newPasswordText.setValue(value)
        }
    }

    val newPasswordText: LiveData<Pair<Boolean?, String?>>
        get() = _newPasswordText

    private fun setNewPasswordRepeatText(async: Boolean, value: Pair<Boolean?, String?>?) {
        if (async) {
            _newPasswordRepeatText.postValue(value)
        } else {
            _newPasswordRepeatText.setValue(value)
        }
    }

    val newPasswordRepeatText: LiveData<Pair<Boolean?, String?>>
        get() = _newPasswordRepeatText

    private fun setOldPasswordTextfieldErrorState(async: Boolean, state: Pair<Boolean?, String?>) {
        if (async) {
            _oldPasswordTextfieldErrorState.postValue(state)
        } else {
            _oldPasswordTextfieldErrorState.setValue(state)
        }
    }

    val oldPasswordTextfieldErrorState: LiveData<Pair<Boolean?, String?>>
        get() = _oldPasswordTextfieldErrorState

    private fun setNewPasswordTextfieldErrorState(async: Boolean, state: Pair<Boolean?, String?>) {
        if (async) {
            _newPasswordTextfieldErrorState.postValue(state)
        } else {
            _newPasswordTextfieldErrorState.setValue(state)
        }
    }

    val newPasswordTextfieldErrorState: LiveData<Pair<Boolean?, String?>>
        get() = _newPasswordTextfieldErrorState

    private fun setNewPasswordRepeatTextfieldErrorState(async: Boolean, state: Pair<Boolean?, String?>) {
        if (async) {
            _newPasswordRepeatTextfieldErrorState.postValue(state)
        } else {
            _newPasswordRepeatTextfieldErrorState.setValue(state)
        }
    }

    val newPasswordRepeatTextfieldErrorState: LiveData<Pair<Boolean?, String?>>
        get() = _newPasswordRepeatTextfieldErrorState


    /**
     * Sets the error state of all three fields as a side effect. The old password is trimmed
     * before checking, so "  a" and "a" compare equal.
     */
    private fun areFieldInputValuesOk(): Boolean {
        val oldPassword = oldPasswordText.value?.second?.trim()
        val newPassword = newPasswordText.value?.second
        val newPasswordRepeat = newPasswordRepeatText.value?.second
        // The old password is empty when Base.isNull reports it; otherwise it must differ from the
        // new password, compared against the untrimmed new value, so old "  Qwerty1!" and new
        // "Qwerty1!" give the passwords-match error.
        val oldPasswordError: String? =
            if (Base.isNull(oldPassword)) {
                errorFieldEmptyText
            } else if (newPassword == oldPassword) {
                errorPasswordsMatchText
            } else {
                null
            }
        // The first failing check wins, so for "ab c" the whitespace error is shown even if the
        // repeat field differs.
        val newPasswordError: String? =
            if (Base.isNull(newPassword)) {
                errorFieldEmptyText
            } else if (StringUtils.isBlank(newPassword)) {
                errorFieldWhitespaceOrBlankText
            } else if (StringUtils.containsWhitespace(newPassword)) {
                errorFieldWhitespaceNotAllowedText
            } else if (newPassword != newPasswordRepeat) {
                // A mismatch with the repeat field is reported here with the passwords-match text,
                // while the repeat field uses the don't-match text.
                errorPasswordsMatchText
            } else if (!PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, newPassword) || PasswordValidator.hasEmptySpace(newPassword) || !PasswordValidator.hasOneBigLetter(
                    newPassword
                ) || !PasswordValidator.hasSpecialCharacters(newPassword)
            ) {
                errorPasswordDoesNotContainSpecificCharactersText
            } else if (newPassword == oldPassword) {
                errorPasswordCantBeSameAsOld
            } else {
                null
            }
        // Repeats the new-password checks on the repeated value, comparing it against the new
        // password and the trimmed old one.
        val newPasswordRepeatError: String? =
            if (Base.isNull(newPasswordRepeat)) {
                errorFieldEmptyText
            } else if (StringUtils.isBlank(newPasswordRepeat)) {
                errorFieldWhitespaceOrBlankText
            } else if (StringUtils.containsWhitespace(newPasswordRepeat)) {
                errorFieldWhitespaceNotAllowedText
            } else if (newPasswordRepeat != newPassword) {
                errorPasswordsDontMatchText
            } else if (!PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, newPasswordRepeat) || PasswordValidator.hasEmptySpace(newPasswordRepeat) || !PasswordValidator.hasOneBigLetter(
                    newPasswordRepeat
                ) || !PasswordValidator.hasSpecialCharacters(newPasswordRepeat)
            ) {
                errorPasswordDoesNotContainSpecificCharactersText
            } else if (newPasswordRepeat == oldPassword) {
                errorPasswordCantBeSameAsOld
            } else {
                null
            }
        val newPasswordHasError = !Base.isNull(newPasswordError)
        val newPasswordRepeatHasError = !Base.isNull(newPasswordRepeatError)
        val oldPasswordHasError = !Base.isNull(oldPasswordError)
        // The result depends only on the old and new fields; the repeat field's error is still
        // published below.
        val error = oldPasswordHasError || newPasswordHasError
        // Uses setValue, so validation must run on the main thread.
        setOldPasswordTextfieldErrorState(false, Pair(oldPasswordHasError, oldPasswordError))
        setNewPasswordTextfieldErrorState(false, Pair(newPasswordHasError, newPasswordError))
        setNewPasswordRepeatTextfieldErrorState(false, Pair(newPasswordRepeatHasError, newPasswordRepeatError))
        return !error
    }

    fun onChangePasswordClicked() {
        val areFieldInputValuesOk = areFieldInputValuesOk()
        if (!areFieldInputValuesOk) {
            return
        }
        requestChangePassword()
    }

    fun onNewPasswordRepeatInput(value: String?) {
        setNewPasswordRepeatText(false, Pair(true, value))
        // Clears the field's error only when the value passes Base.isNull; otherwise any shown
        // error stays.
        if (!Base.isNull(value)) {
            setNewPasswordRepeatTextfieldErrorState(false, Pair(false, null))
        }
    }

    fun onNewPasswordInput(value: String?) {
        setNewPasswordText(false, Pair(true, value))
        if (!Base.isNull(value)) {
            setNewPasswordTextfieldErrorState(false, Pair(false, null))
        }
    }

    fun onOldPasswordInput(value: String?) {
        setOldPasswordText(false, Pair(true, value))
        if (!Base.isNull(value)) {
            setOldPasswordTextfieldErrorState(false, Pair(false, null))
        }
    }

    private fun requestChangePassword() {
        // Cancels any earlier request so two password changes never run together.
        changePasswordJob?.cancel(jobCancelMessage)
        // Runs on Dispatchers.IO, which is why every state update inside passes async true.
        changePasswordJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Blocks input, resets the finish request, snackbar, message and error, then shows
                // the loading state before the network call.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                // Reads the values straight from LiveData at call time; the old password is sent
                // untrimmed, even though validation trimmed it.
                val result = accountRepository.changePassword(oldPasswordText.value?.second!!, newPasswordText.value?.second!!, newPasswordRepeatText.value?.second!!)
                securityLogOutIfNeeded(result.result)
                App.instance?.logEvent(
                    EventType.ACTION, this@ChangePasswordViewModel::class.java,
                    "[requestChangePassword] result -> $result"
                )
                if (!result.success) {
                    // Shows the ErrorCode's message when the result is one; otherwise it shows the
                    // general error text.
                    val code = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, code))
                    // Re-enables input so the user can correct the fields and try again; loading
                    // is cleared after the if/else.
                    setUserInteractionEnabled(true, true)

                } else {
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, passwordChangedText))
                    // Let the snackbar be seen before the screen closes
                    delay(snackBarDelayMillis)
                    // Asks the screen to finish with RESULT_OK once the success snackbar delay has
                    // passed.
                    setFinishRequested(true, Triple(Activity.RESULT_OK, null, false))
                }
            } catch (nice: NoInternetConnectionException) {
                nice.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Reached after success and after either handled failure; it clears loading and
            // refreshing and drops the job reference, so the next click starts fresh.
            setLoading(true, Pair(false, null))
            setIsRefreshing(true, false)
            changePasswordJob = null
        }
    }
}
