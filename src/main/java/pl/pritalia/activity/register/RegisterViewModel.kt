/*
 * Holds the registration screen's form state and turns a register tap into a validated
 * account-creation request. Each input handler writes the raw text into a LiveData pair whose
 * first element marks the field as edited, and clears that field's error pair. onRegisterClicked
 * runs areFieldInputValuesOk, which reads those LiveData values and publishes an error pair for
 * every field. It also shows a negative snackbar when the terms are not accepted, and only on
 * success calls createUser. createUser launches one coroutine on the IO dispatcher that locks the
 * UI, calls the repository, and on success emits a one-shot NavigateLogin event. Every setter it
 * calls gets true as the first argument, the flag that in this file's own setters selects
 * postValue, because it runs off the main thread.
 */
package pl.pritalia.activity.register

import kotlinx.coroutines.cancel
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.domain.usecase.auth.RegisterUserUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.analytics.Analytics
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.validation.PasswordValidator
import pl.pritalia.util.view.SnackBarMessage

/**
 * Created through Dagger assisted injection: the Application is passed in at creation time through
 * providesFactory, while the use case comes from the dependency graph.
 */
class RegisterViewModel @AssistedInject constructor(
    private val registerUserUseCase: RegisterUserUseCase,
    @Assisted application: Application
): BaseViewModel(
    application = application) {

    // job
    private var createUserJob: Job? = null

    // state
    private val _state = MutableStateFlow(RegisterViewState())
    /**
     * Read-only view for collectors, starting from a default RegisterViewState.
     */
    val state: StateFlow<RegisterViewState> = _state.asStateFlow()

    /**
     * With replay 0, an event emitted while nothing collects is dropped. The one extra buffer slot
     * lets tryEmit in createUser succeed without suspending while a collector is still handling
     * the previous event.
     */
    private val _event = MutableSharedFlow<RegisterViewEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val event: SharedFlow<RegisterViewEvent> = _event.asSharedFlow()

    // string resources
    private val newAccountTitle: String by lazy { application.getString(R.string.register) }
    /**
     * Each string is resolved from the Application on first access and then cached by lazy, so
     * later configuration changes do not refresh it.
     */
    private val registeringInProgressTitle: String by lazy { application.getString(R.string.registering_in_progress) }
    private val registeredSuccessfulTitle: String by lazy { application.getString(R.string.registered_successful) }
    private val errorRegisterText: String by lazy { application.getString(R.string.error_register) }

    // input texts
    private val _loginText = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    /**
     * In each input pair, first is true once the user has typed in the field and false again after
     * the matching clear handler. Second is the raw text, which is trimmed only for login and
     * email during validation.
     */
    val loginText: LiveData<Pair<Boolean, String?>> get() = _loginText

    private val _emailText = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val emailText: LiveData<Pair<Boolean, String?>> get() = _emailText

    private val _passwordText = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val passwordText: LiveData<Pair<Boolean, String?>> get() = _passwordText

    private val _passwordRepeatText = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val passwordRepeatText: LiveData<Pair<Boolean, String?>> get() = _passwordRepeatText

    // checkboxes
    private val _termsAndPrivacyPolicyAgreement = MutableLiveData<Boolean>(false)
    /**
     * Both checkbox values are read with a false fallback when null, so an unset box counts as
     * unticked.
     */
    val termsAndPrivacyPolicyAgreement: LiveData<Boolean> get() = _termsAndPrivacyPolicyAgreement

    private val _marketingAgreement = MutableLiveData<Boolean>(false)
    val marketingAgreement: LiveData<Boolean> get() = _marketingAgreement

    // textfield error states
    private val _loginTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    /**
     * In each error pair, first tells the field to show an error and second holds the message.
     * areFieldInputValuesOk writes all four pairs, and the input and clear handlers reset them to
     * false and null.
     */
    val loginTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _loginTextfieldErrorState

    private val _emailTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val emailTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _emailTextfieldErrorState

    private val _passwordTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val passwordTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _passwordTextfieldErrorState

    private val _passwordRepeatTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(first = false, second = null))
    val passwordRepeatTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _passwordRepeatTextfieldErrorState

    // buttons states
    private val _createAccountButtonState = MutableLiveData<Boolean>(true)
    val createAccountButtonState: LiveData<Boolean> get() = _createAccountButtonState

    init {
        // This is the first access of newAccountTitle, so the lazy string lookup runs during
        // construction.
        setTitle(false, newAccountTitle)
    }

    companion object {

        const val TAG = "RegisterViewModel"

        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory so the Application can be
         * supplied at runtime. modelClass is not consulted, and the result is cast to whatever T
         * the caller asked for.
         */
        fun providesFactory(
            assistedFactory: RegisterViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory {

            return object: ViewModelProvider.Factory {
                override fun <T: ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application = application) as T
                }
            }
        }
    }

    /** lifecycle **/

    override fun onStart() {
        super.onStart()
    }

    override fun onCleared() {
        // Cancels an in-flight registration with jobCancelMessage and drops the reference, so
        // onCleared leaves no job behind.
        super.onCleared()

        // jobs
        createUserJob?.cancel(jobCancelMessage)
        createUserJob = null
    }

    /** setters **/

    private fun setTermsAndPrivacyPolicyAgreement(isAsync: Boolean, termsAndPrivacyPolicyAgreement: Boolean) {
        // Every setter below follows the same rule. isAsync chooses postValue, which may be called
        // from any thread but delivers later and keeps only the latest pending value. false
        // assigns value directly, which LiveData requires on the main thread and which notifies
        // observers at once.
        if (isAsync) {
            _termsAndPrivacyPolicyAgreement.postValue(termsAndPrivacyPolicyAgreement)
        } else  {
            _termsAndPrivacyPolicyAgreement.value = termsAndPrivacyPolicyAgreement
        }
    }

    private fun setMarketingAgreement(isAsync: Boolean, marketingAgreement: Boolean) {
        if (isAsync) {
            _marketingAgreement.postValue(marketingAgreement)
        } else  {
            _marketingAgreement.value = marketingAgreement
        }
    }

    private fun setLoginText(isAsync: Boolean, loginText: Pair<Boolean, String?>) {
        if (isAsync) {
            _loginText.postValue(loginText)
        } else  {
            _loginText.value = loginText
        }
    }

    private fun setEmailText(isAsync: Boolean, emailText: Pair<Boolean, String?>) {
        if (isAsync) {
            _emailText.postValue(emailText)
        } else  {
            _emailText.value = emailText
        }
    }

    private fun setPasswordText(isAsync: Boolean, passwordText: Pair<Boolean, String?>) {
        if (isAsync) {
            _passwordText.postValue(passwordText)
        } else  {
            _passwordText.value = passwordText
        }
    }

    private fun setPasswordRepeatText(isAsync: Boolean, passwordRepeatText: Pair<Boolean, String?>) {
        if (isAsync) {
            _passwordRepeatText.postValue(passwordRepeatText)
        } else  {
            _passwordRepeatText.value = passwordRepeatText
        }
    }

    private fun setCreateAccountButtonState(isAsync: Boolean, createAccountButtonState: Boolean) {
        if (isAsync) {
            _createAccountButtonState.postValue(createAccountButtonState)
        } else {
            _createAccountButtonState.value = createAccountButtonState
        }
    }

    private fun setLoginTextfieldErrorState(isAsync: Boolean, loginTextfieldErrorState: Pair<Boolean, String?>) {
        if (isAsync) {
            _loginTextfieldErrorState.postValue(loginTextfieldErrorState)
        } else  {
            _loginTextfieldErrorState.value = loginTextfieldErrorState
        }
    }

    private fun setEmailTextfieldErrorState(isAsync: Boolean, emailTextfieldErrorState: Pair<Boolean, String?>) {
        if (isAsync) {
            _emailTextfieldErrorState.postValue(emailTextfieldErrorState)
        } else  {
            _emailTextfieldErrorState.value = emailTextfieldErrorState
        }
    }

    private fun setPasswordTextfieldErrorState(isAsync: Boolean, passwordTextfieldErrorState: Pair<Boolean, String?>) {
        if (isAsync) {
            _passwordTextfieldErrorState.postValue(passwordTextfieldErrorState)
        } else  {
            _passwordTextfieldErrorState.value = passwordTextfieldErrorState
        }
    }

    private fun setPasswordRepeatTextfieldErrorState(isAsync: Boolean, passwordRepeatTextfieldErrorState: Pair<Boolean, String?>) {
        if (isAsync) {
            _passwordRepeatTextfieldErrorState.postValue(passwordRepeatTextfieldErrorState)
        } else  {
            _passwordRepeatTextfieldErrorState.value = passwordRepeatTextfieldErrorState
        }
    }

    /** others **/

    fun onBackPressed() {
        // Posts a neutral snackbar, then keeps only the id part of the current finish request and
        // resets its intent and flag. finishRequested is read as a nullable Triple of Int?,
        // Intent? and Boolean.
        setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

        val finishId: Int? = (finishRequested.value as Triple<Int?, Intent?, Boolean>?)?.first
        setFinishRequested(false, Triple(first = finishId, second = null, third = false))
    }

    fun onRegisterClicked() {
        // The neutral snackbar is set synchronously before validation. If it were posted instead,
        // the pending neutral value could arrive after the negative terms message set
        // synchronously inside areFieldInputValuesOk and replace it.
        setSnackbarMessage(false, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

        // check input fields values
        val isSuccess: Boolean = areFieldInputValuesOk()

        App.getInstance()?.logEvent(
            eventType = EventType.BUTTON_CLICK,
            clazz = javaClass,
            message = "[onRegisterClicked] [areFieldInputValuesOk] -> $isSuccess"
        )

        // On failure the field error pairs and any terms snackbar are already published, so the
        // method can simply return.
        if (!isSuccess) {
            return
        }

        // create new account
        createUser()
    }

    fun onMarketingAgreementChecked(isChecked: Boolean) {
        // Checkbox changes post a neutral snackbar but set the checkbox value directly, so the
        // value is current for an immediate register tap.
        setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

        setMarketingAgreement(false, isChecked)
    }

    fun onTermsOfServiceChecked(isChecked: Boolean) {
        setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

        setTermsAndPrivacyPolicyAgreement(false, isChecked)
    }

    fun onLoginInput(login: String?) {
        setLoginText(false, Pair(first = true, second = login))

        // Only a value that Base.isNull does not reject clears the field's error and the snackbar.
        // Other input still marks the field as edited but leaves any shown error in place.
        if (!Base.isNull(login)) {
            setLoginTextfieldErrorState(false, Pair(first = false, second = null))

            setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
        }
    }

    fun onEmailInput(email: String?) {
        setEmailText(false, Pair(first = true, second = email))

        if (!Base.isNull(email)) {
            setEmailTextfieldErrorState(false, Pair(first = false, second = null))

            setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
        }
    }

    fun onPasswordInput(password: String?) {
        setPasswordText(false, Pair(first = true, second = password))

        if (!Base.isNull(password)) {
            setPasswordTextfieldErrorState(false, Pair(first = false, second = null))

            setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
        }
    }

    fun onPasswordRepeatInput(passwordRepeat: String?) {
        setPasswordRepeatText(false, Pair(first = true, second = passwordRepeat))

        // Unlike the other three inputs, the repeat field does not reset the snackbar.
        if (!Base.isNull(passwordRepeat)) {
            setPasswordRepeatTextfieldErrorState(false, Pair(first = false, second = null))
        }
    }

    /**
     * Returns true only when all four field checks pass and the terms are accepted. Every check
     * runs even after one fails, so each field gets its own message. Example: login "abc" with a
     * valid email, matching valid passwords and terms ticked yields the login length message and
     * false.
     */
    private fun areFieldInputValuesOk(): Boolean {

        // field values
        val login: String? = loginText.value?.second?.trim()
        // Login and email are trimmed before checking, while passwords are used exactly as typed.
        val email: String? = emailText.value?.second?.trim()
        val password: String? = passwordText.value?.second
        val passwordRepeat: String? = passwordRepeatText.value?.second

        // error messages
        var loginErrorMessage: String? = null
        var emailErrorMessage: String? = null
        var passwordErrorMessage: String? = null
        var passwordRepeatErrorMessage: String? = null

        loginErrorMessage = when {
            // Each when takes the first matching case, so a missing login reports empty rather
            // than too short. The login needs at least 5 characters after trimming; for example, "
            // ab " trims to "ab", which has length 2 and fails.
            Base.isNull(login) -> errorFieldEmptyText
            (login?.length ?: 0) < 5 -> "${errorFieldLengthTooShortWithProvidedValueText} 5"
            else -> null
        }

        emailErrorMessage = when {
            Base.isNull(email) -> errorFieldEmptyText
            !EmailValidator.isValid(email = email) -> errorFieldIncorrectFormatText
            // The email field also carries errors about the login. A login containing "@", or the
            // listed substring, puts a message under the email field, but only after the email has
            // passed its own empty and format checks.
            login?.contains("@") == true -> "Nazwa użytkownika nie może być adresem email"
            login?.contains("gmail") == true -> "Nazwa użytkownika nie może zawierać danych kontaktowych"
            else -> null
        }

        // Logs each password rule result separately before the when below merges them into one
        // message.
        App.getInstance()?.logEvent(
            eventType = EventType.ACTION,
            clazz = javaClass,
            message = "[areFieldInputValuesOk] hasIsAtLeast6CharactersLong -> ${PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, password)} / " +
                      "hasOneBigLetter -> ${PasswordValidator.hasOneBigLetter(password)} / " +
                      "hasSpecialCharacters -> ${PasswordValidator.hasSpecialCharacters(password)} "
        )

        passwordErrorMessage = when {
            Base.isNull(password) -> errorFieldEmptyText
            StringUtils.isBlank(password) -> errorFieldWhitespaceOrBlankText
            // The value is checked as it is sent, so this catches any whitespace, such as "ab cd".
            StringUtils.containsWhitespace(password) -> errorFieldWhitespaceNotAllowedText
            // Mismatch with the repeat is tested before strength, so two different passwords
            // report the mismatch even when both are also too weak.
            !password.equals(passwordRepeat) -> errorPasswordsDontMatchText
            // All four PasswordValidator checks must hold, and any failing one gives the same
            // combined message. For example, a 5-character password fails the count-of-6 check
            // whatever the other checks return.
            !(PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, password) &&
              !PasswordValidator.hasEmptySpace(password) &&
              PasswordValidator.hasOneBigLetter(password) &&
              PasswordValidator.hasSpecialCharacters(password)) -> errorPasswordDoesNotContainSpecificCharactersText
            else -> null
        }

        passwordRepeatErrorMessage = when {
            Base.isNull(passwordRepeat) -> errorFieldEmptyText
            StringUtils.isBlank(passwordRepeat) -> errorFieldWhitespaceOrBlankText
            StringUtils.containsWhitespace(passwordRepeat) -> errorFieldWhitespaceNotAllowedText
            !passwordRepeat.equals(password) -> errorPasswordsDontMatchText
            // The repeat field rechecks only the length. With matching passwords that are 6 or
            // more characters but fail another rule, only the password field shows an error; with
            // matching passwords shorter than 6, both fields do.
            !PasswordValidator.hasAtLeastSpecifiedCharactersCount(6, passwordRepeat) -> errorPasswordDoesNotContainSpecificCharactersText
            else -> null
        }

        // A field is in error exactly when its message is non-null, so the flag and message in
        // each published pair always agree.
        val nameError: Boolean = !Base.isNull(loginErrorMessage)
        val emailError: Boolean = !Base.isNull(emailErrorMessage)
        val passwordError: Boolean = !Base.isNull(passwordErrorMessage)
        val passwordConfirmError: Boolean = !Base.isNull(passwordRepeatErrorMessage)

        val basicOK: Boolean = !nameError && !emailError && !passwordError && !passwordConfirmError

        // set textfields error states
        setLoginTextfieldErrorState(false, Pair(first = nameError, second = loginErrorMessage))
        // All four error pairs are set synchronously, so this method has to run on the main
        // thread, as it does through onRegisterClicked.
        setEmailTextfieldErrorState(false, Pair(first = emailError, second = emailErrorMessage))
        setPasswordTextfieldErrorState(false, Pair(first = passwordError, second = passwordErrorMessage))
        setPasswordRepeatTextfieldErrorState(false, Pair(first = passwordConfirmError, second = passwordRepeatErrorMessage))

        // check is terms and conditions accepted
        val termsAccepted: Boolean = termsAndPrivacyPolicyAgreement.value ?: false

        // When the terms are not accepted, a negative snackbar is set, while the field error
        // states written above stay as computed.
        Log.d("RegisterSnackBar", "termsAccepted -> $termsAccepted")

        if (!termsAccepted) {
            setSnackbarMessage(false, Pair(first = SnackBarMessage.TYPE.NEGATIVE, second = errorTermsNotAccepted))
        }

        // checks result
        val isSuccess: Boolean = basicOK && termsAccepted

        // logs
        App.getInstance()?.logEvent(
            eventType = EventType.ACTION,
            clazz = javaClass,
            message = "[areFieldInputValuesOk] loginErrorMessage -> $loginErrorMessage / " +
                      "emailErrorMessage -> $emailErrorMessage / " +
                      "passwordErrorMessage -> $passwordErrorMessage / " +
                      "passwordConfirmErrorMessage -> $passwordRepeatErrorMessage / " +
                      "basicOK -> $basicOK / " +
                      "nameError -> $nameError / " +
                      "emailError -> $emailError / " +
                      "passwordError -> $passwordError / " +
                      "passwordConfirmError -> $passwordConfirmError"
        )

        // Both the field checks and the terms must pass for true.
        return isSuccess
    }

    /**
     * Calling this again cancels the previous request first, so createUserJob tracks at most one
     * registration.
     */
    private fun createUser() {
        // cancel job if already running
        createUserJob?.cancel(jobCancelMessage)

        // create new job
        createUserJob = viewModelScope.launch(context = Dispatchers.IO) {
            // Before the network call, input is locked and stale finish, snackbar, message and
            // error states are cleared, all by posting from the IO thread.
            try {
                // disable user interaction
                setUserInteractionEnabled(true, false)

                // reset other states
                setFinishRequested(true, Triple(first = null, second = null, third = null))
                setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(first = true, second = registeringInProgressTitle))
                setIsRefreshing(true, false)

                // get user input data
                val login: String? = loginText.value?.second
                // These are the untrimmed LiveData texts read on the IO thread, not the trimmed
                // copies that were validated.
                val email: String? = emailText.value?.second
                val password: String? = passwordText.value?.second
                val agreeTerms: Boolean = termsAndPrivacyPolicyAgreement.value ?: false
                // After the repository call, a failure shows the ErrorCode message, or
                // errorRegisterText when there is none, and re-enables input. A success logs
                // analytics and emits NavigateLogin with the entered email and password; because
                // the flow has no replay, a collector that is not active at that moment misses it.
                val agreeMarketing: Boolean = marketingAgreement.value ?: false

                // repository
                val response: ApiResult = accountRepository.registerUser(
                    login = login, email = email, password = password, agreeTerms = agreeTerms, agreeMarketing = agreeMarketing)

                // logs
                App.getInstance()?.logEvent(
                    eventType = EventType.ACTION,
                    clazz = javaClass,
                    message = "[createUser] login -> $login / " +
                              "email -> $email / " +
                              "email -> $login / " +
                              "agreeTerms -> $agreeTerms / " +
                              "agreeMarketing -> $agreeMarketing"
                )

                // analyze result
                if (!response.success) {

                    // get error data
                    val error: ErrorCode? = response.result as? ErrorCode

                    // set snackbar message
                    setSnackbarMessage(
                        true,
                        Pair(first = SnackBarMessage.TYPE.NEGATIVE, second = (error?.message ?: errorRegisterText)))

                    // enable user interactions
                    setUserInteractionEnabled(true, true)
                } else {
                    // analytics data
                    Analytics.logRegisterEvent(method = null)

                    // navigate to login screen
                    _event.tryEmit(RegisterViewEvent.NavigateLogin(afterRegister = true, email = email, password = password))
                }

            } catch (error: NoInternetConnectionException) {
                // Only NoInternetConnectionException is caught here. The neutral snackbar is
                // posted just before the negative network message, and since postValue keeps only
                // the latest pending value, observers may see just the negative one.
                error.printStackTrace()

                // enable user interactions
                setUserInteractionEnabled(true, true)

                // reset other states
                setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

                // set snackbar message
                setSnackbarMessage(true,
                    Pair(first = SnackBarMessage.TYPE.NEGATIVE, second = networkingErrorText))
            }

            // enable user interactions
            setUserInteractionEnabled(true, true)

            // finish progress bar
            setLoading(true, Pair(first = false, second = null))
            // This tail runs after both response branches and after a caught network error, so
            // loading and refreshing end and input is re-enabled either way.
            setIsRefreshing(true, false)
            // Clearing the reference marks that no request is in flight, so a later createUser has
            // nothing to cancel.
            createUserJob = null
        }
    }

    /**
     * Clearing sets first back to false, returning the field to its untouched state, and removes
     * any error before the field is edited again.
     */
    fun onEmailCleared() {
        setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
        setEmailText(false, Pair(first = false, second = null))
        setEmailTextfieldErrorState(false, Pair(first = false, second = null))
    }

    /**
     * Mirrors onEmailCleared for the login field.
     */
    fun onLoginCleared() {
        setSnackbarMessage(true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))
        setLoginText(false, Pair(first = false, second = null))
        setLoginTextfieldErrorState(false, Pair(first = false, second = null))
    }
}
