/*
 * Runs the login screen: it keeps the email and password, validates them, signs the user in or
 * activates an account from a deep link, and tells the activity what to show or start through
 * observable state. Values come in through onEmailInput/onPasswordInput, receiveIntentExtras and
 * onActivityResult. They are stored as LiveData pairs and read back by isInputDataCorrect and
 * loginUser. Network calls run in viewModelScope on Dispatchers.IO, and every UI update made from
 * there uses the posting (async = true) form of its setter. Each of the two jobs is cancelled
 * before a new one of its kind starts, and again in onCleared.
 */
package pl.pritalia.activity.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.resetPassword.ResetPasswordActivity
import pl.pritalia.activity.resetPasswordSuccess.ResetPasswordSuccessActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.domain.usecase.auth.LoginUserUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.DeepLink
import pl.pritalia.util.analytics.Analytics
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.view.SnackBarMessage

/**
 * Built through Dagger assisted injection: the Application is passed in when the model is created,
 * and the use case comes from the graph.
 */
class LoginViewModel @AssistedInject constructor(
    private val loginUserUseCase: LoginUserUseCase,
    @Assisted application: Application
) : BaseViewModel(application, null) {

    companion object {
        const val TAG = "LoginViewModel"
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory. modelClass is never checked
         * and the result is cast to T, so this factory should only be asked for LoginViewModel.
         */
        fun providesFactory(
            assistedFactory: LoginViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application) as T
                }
            }
        }
    }

    /**
     * These strings are resolved lazily from the application context on first access, not at
     * construction.
     */
    private val loginTitle: String by lazy {
        application.getString(R.string.sign_in)
    }
    private val errorLoginEmpty: String by lazy {
        application.getString(R.string.error_login_empty)
    }
    private val errorPasswordEmpty: String by lazy {
        application.getString(R.string.error_password_empty)
    }
    private val loggingInProgress: String by lazy {
        application.getString(R.string.logging_in_progress)
    }
    private val confirmRegistrationFromLinkText: String by lazy {
        application.getString(R.string.registered_successful_confirm_email_link)
    }

    /**
     * Null while no request of that kind is running. Each coroutine sets its own reference back to
     * null when it reaches its end.
     */
    private var loginUserJob: Job? = null
    private var activateAccountJob: Job? = null

    /**
     * Holds the after-registration flag, the prefilled credentials and the error string id that
     * receiveIntentExtras copies in.
     */
    private val mutableState: MutableStateFlow<LoginViewState> = MutableStateFlow(
        LoginViewState()
    )

    val state: StateFlow<LoginViewState> = mutableState.asStateFlow()

    /**
     * first is the userInput flag passed to onEmailInput, and second is the text. Values filled in
     * by the code itself always use false as the flag.
     */
    private val mutableUserEmail: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(false to null)
    val userEmail: LiveData<Pair<Boolean, String?>>
        get() = mutableUserEmail

    private val mutableUserPassword: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(false to null)
    val userPassword: LiveData<Pair<Boolean, String?>>
        get() = mutableUserPassword

    /**
     * first tells whether the field shows an error, and second is the message. Storing false to
     * null clears the error.
     */
    private val mutableEmailTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(false to null)
    val emailTextfieldErrorState: LiveData<Pair<Boolean, String?>>
        get() = mutableEmailTextfieldErrorState

    private val mutablePasswordTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(false to null)
    val passwordTextfieldErrorState: LiveData<Pair<Boolean, String?>>
        get() = mutablePasswordTextfieldErrorState

    private val mutableLoginButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoginButtonEnabled: LiveData<Boolean>
        get() = mutableLoginButtonEnabled

    /**
     * Runs on the constructing thread, so the title is set directly instead of posted.
     */
    init {
        setTitle(false, loginTitle)
    }


    /**
     * Copies the launch arguments into state. The error id is set to the confirm-email text only
     * when afterRegister is true; otherwise it is cleared to null.
     */
    fun receiveIntentExtras(args: LoginViewModelArgs) {
        mutableState.value = state.value.copy(
            afterRegister = args.afterRegister,
            email = args.email,
            password = args.password,
            error = if (args.afterRegister) R.string.registered_successful_confirm_email_link else null
        )
        // Fills both fields only when both values are present. After registration it also expands
        // the activation-link sheet from a Default-dispatcher coroutine, which is why the posting
        // form is used.
        if (!Base.isNull(state.value.email) && !Base.isNull(state.value.password)) {
            setUserEmail(false, false to state.value.email)
            setUserPassword(false, false to state.value.password)
            // Show the activation-link sheet right after registration
            if (state.value.afterRegister)
                viewModelScope.launch(Dispatchers.Default) {
                    setBottomSheetState(true, BottomSheetBehavior.STATE_EXPANDED)
                }
        }

        if (state.value.afterRegister) {
            setUserEmail(false, false to state.value.email)
            setUserPassword(false, false to state.value.password)
        }
    }

    /**
     * The async flag picks LiveData.postValue, which works from any thread and is delivered later
     * on the main thread. false assigns value at once and must run on the main thread. The four
     * setters below follow the same rule.
     */
    private fun setLoginButtonEnabled(async: Boolean, value: Boolean) {
        if (async) {
            mutableLoginButtonEnabled.postValue(value)
        } else {
            mutableLoginButtonEnabled.value = value
        }
    }

    private fun setUserEmail(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            mutableUserEmail.postValue(value)
        } else {
            mutableUserEmail.value = value
        }
    }

    private fun setUserPassword(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            mutableUserPassword.postValue(value)
        } else {
            mutableUserPassword.value = value
        }
    }

    private fun setEmailTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            mutableEmailTextfieldErrorState.postValue(state)
        } else {
            mutableEmailTextfieldErrorState.value = state
        }
    }

    private fun setPasswordTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            mutablePasswordTextfieldErrorState.postValue(state)
        } else {
            mutablePasswordTextfieldErrorState.value = state
        }
    }

    /**
     * Collapses the sheet synchronously, then cancels any running login or activation coroutine.
     */
    override fun onCleared() {
        super.onCleared()
        setBottomSheetState(false, BottomSheetBehavior.STATE_COLLAPSED)
        loginUserJob?.cancel("new request for job")
        loginUserJob = null

        activateAccountJob?.cancel("new request for job")
        activateAccountJob = null
    }

    /**
     * Collapses the activation sheet first, then requests finish with false as the third element.
     * loginUser passes true there on success.
     */
    fun onBackPressed() {
        onRegisterActivationLinkBottomSheetClosed(false)
        setFinishRequested(false, Triple(0, null, false))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val ok = resultCode == Activity.RESULT_OK
        Log.d("[onActivityResult]", "[LoginViewModel] ok -> $ok")
        Log.d(
            "[onActivityResult]",
            "[LoginViewModel] REGISTRATION -> ${requestCode == RequestCode.REGISTRATION}"
        )
        Log.d(
            "[onActivityResult]",
            "[LoginViewModel] RESET_PASSWORD -> ${requestCode == RequestCode.RESET_PASSWORD}"
        )

        // Only RESULT_OK is handled. After registration the credentials are read from securePrefs
        // under the two aliases, and login starts at once without running isInputDataCorrect.
        if (requestCode == RequestCode.REGISTRATION && resultCode == Activity.RESULT_OK) {
            setUserEmail(false,
                false to securePrefs.getString("alias_user_profile_email", null))
            setUserPassword(false,
                false to securePrefs.getString("alias_password",
                    null))
            loginUser()
        } else if (requestCode == RequestCode.RESET_PASSWORD && resultCode == Activity.RESULT_OK) {
            setUserEmail(false, false to data?.getStringExtra(Extras.EMAIL))
            setUserPassword(false, false to data?.getStringExtra(Extras.PASSWORD))
        }
    }

    private fun isInputDataCorrect(): Boolean {
        val email = userEmail.value?.second?.trim()?.toString()
        val password = userPassword.value?.second?.trim()?.toString()

        val emailErrorText = when {
            Base.isNull(email) -> errorFieldEmptyText
            !EmailValidator.isValid(email) -> errorFieldIncorrectFormatText
            else -> null
        }
        val passwordErrorText = when {
            Base.isNull(password) -> errorFieldEmptyText
            else -> null
        }

        val emailError = !Base.isNull(emailErrorText)
        val passwordError = !Base.isNull(passwordErrorText)

        setEmailTextfieldErrorState(false, emailError to emailErrorText)
        setPasswordTextfieldErrorState(false, passwordError to passwordErrorText)

        return !emailError && !passwordError
    }

    fun onRegisterActivationLinkBottomSheetOpened(async: Boolean) {
        setBottomSheetState(async, BottomSheetBehavior.STATE_EXPANDED)
    }

    fun onRegisterActivationLinkBottomSheetClosed(async: Boolean) {
        setBottomSheetState(async, BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Clears any snackbar, and starts the login request only if validation passes.
     */
    fun onLoginClicked() {
        setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
        if (!isInputDataCorrect())
            return

        loginUser()
    }

    /**
     * Passes the current email, which may be null, to the reset screen. The request code makes its
     * result come back through onActivityResult.
     */
    fun onRecoverPasswordClicked() {
        setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)

        val bundle = Bundle()
        bundle.putString(Extras.EMAIL, userEmail.value?.second)
        setActivityToStart(
            true,
            Triple(
                ResetPasswordActivity::class.java,
                bundle,
                RequestCode.RESET_PASSWORD
            )
        )
    }

    /**
     * Stores the text in every case. Errors and the snackbar are cleared only when Base.isNull
     * rejects the text, so emptying the field keeps any shown error.
     */
    fun onEmailInput(userInput: Boolean, text: String?) {
        setUserEmail(false, userInput to text)

        if (!Base.isNull(text)) {
            setEmailTextfieldErrorState(false, false to null)
            setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
        }
    }

    fun onPasswordInput(userInput: Boolean, text: String?) {
        setUserPassword(false, userInput to text)

        if (!Base.isNull(text)) {
            setPasswordTextfieldErrorState(false, false to null)
            setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
        }
    }

    /**
     * Only an activate-account link that carries a token starts activation. The URL is passed on
     * without its query parameters. Every other case only writes a debug log.
     */
    fun onDeepLink(intent: Intent?) {
        setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)

        val deepLink = DeepLink(intent)
        when {
            !deepLink.isActivateAccount -> {
                Log.d(TAG, "[onDeepLink][activateAccount] 1")
            }
            else -> {
                deepLink.token?.let { accountActivationToken ->
                    Log.d(TAG, "[onDeepLink][activateAccount] 2")
                    activateAccount(deepLink.urlWithoutQueryParameters, accountActivationToken)
                } ?: Log.d(TAG, "[onDeepLink][activateAccount] 3")
            }
        }
    }

    /**
     * Cancels a running login first, so the last tap wins. The body runs on IO, which is why every
     * update below is posted.
     */
    private fun loginUser() {
        loginUserJob?.cancel("new request for job")
        loginUserJob = viewModelScope.launch(Dispatchers.IO) {
            onRegisterActivationLinkBottomSheetClosed(true)
            setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
            // Locks interaction, shows the progress text and clears any pending activity request
            // before the network call.
            setUserInteractionEnabled(true, false)
            setLoading(true, true to loggingInProgress)
            setActivityToStart(true, Triple(null, null, null))

            try {
                // The credentials are read when the coroutine runs, not when loginUser is called.
                val email = userEmail.value?.second
                val password = userPassword.value?.second

                // The response's result is an ErrorCode on failure; its message is used when
                // present, and errorLogin otherwise.
                val result = accountRepository.logInUser(email, password)
                if (result.success.not()) {
                    val errorCodeResponse = result.result as? ErrorCode
                    val errorText = errorCodeResponse?.message ?: errorLogin
                    setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
                    setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorText)
                } else {
                    // On success it logs the analytics event, requests finish with true, then asks
                    // for MainActivity with no bundle or request code.
                    Analytics.logLogInEvent(null)

                    setFinishRequested(true, Triple(0, null, true))
                    setActivityToStart(true, Triple(MainActivity::class.java, null, null))
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true,
                    SnackBarMessage.TYPE.NEGATIVE to errorNoInternetConnectionText)
            }

            // Reached after either branch or the caught exception, and restores loading and
            // interaction.
            setLoading(true, (false to null))
            setUserInteractionEnabled(true, true)
            loginUserJob = null
        }
    }

    /**
     * Follows the same cancel-and-relaunch pattern as loginUser, this time keyed by
     * activateAccountJob.
     */
    private fun activateAccount(url: String?, accountActivationToken: String) {
        activateAccountJob?.cancel("new request for job")
        activateAccountJob = viewModelScope.launch(Dispatchers.IO) {
            setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
            setUserInteractionEnabled(true, false)
            setLoading(true, (true to pleaseWaitText))
            setActivityToStart(true, Triple(null, null, null))

            try {
                val result = accountRepository.activateAccount(accountActivationToken)
                // Records the raw result and the link URL as an ACTION event, if App.getInstance()
                // returns an instance.
                App.getInstance()?.logEvent(EventType.ACTION,
                    javaClass,
                    "[activateAccount] activateResult -> $result / url -> $url")
                if (result.success.not()) {
                    val errorText = (result.result as? ErrorCode)?.message ?: errorLogin
                    setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorText)
                } else {
                    // On success it opens ResetPasswordSuccessActivity with the success flag and
                    // the link URL, under ACTIVATE_ACCOUNT.
                    val bundle = Bundle().apply {
                        putBoolean(Extras.SUCCESS, result.success)
                        putString(Extras.URL, url)
                    }
                    setActivityToStart(
                        true,
                        Triple(
                            ResetPasswordSuccessActivity::class.java,
                            bundle,
                            RequestCode.ACTIVATE_ACCOUNT
                        )
                    )
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true,
                    SnackBarMessage.TYPE.NEGATIVE to errorNoInternetConnectionText)
            }

            setLoading(true, (false to null))
            setUserInteractionEnabled(true, true)
            activateAccountJob = null
        }
    }

    /**
     * Resets only the email value and its error; the password is left unchanged.
     */
    fun onEmailCleared() {
        setUserEmail(false, false to null)
        setEmailTextfieldErrorState(false, false to null)
    }
}
