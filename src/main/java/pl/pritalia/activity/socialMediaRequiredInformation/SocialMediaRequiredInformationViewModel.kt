/*
 * Drives the screen that completes a social media sign-up. It reads a SocialMediaLoginResult from
 * the starting Intent, prefills the email and both agreements, and collects a login from the user.
 * It then validates the input and sends it to accountRepository on the IO dispatcher. On success
 * it refreshes the account, shows a success snackbar, waits, and then requests that the screen
 * finish and MainActivity start. Screen state lives in MutableLiveData exposed through LiveData
 * getters. Each setter takes an async flag, and one Job field tracks the single in-flight request.
 */
package pl.pritalia.activity.socialMediaRequiredInformation

import kotlinx.coroutines.cancel
import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.util.Base.Base
import pl.pritalia.util.analytics.Analytics
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class SocialMediaRequiredInformationViewModel(application: Application, data: Intent?): BaseViewModel(application, data){

    companion object {
        const val TAG = "SocialMediaRequiredInformationVM"
    }

    private val newAccountTitle: String by lazy { application.getString(R.string.register) }
    private val registeringInProgressTitle: String by lazy { application.getString(R.string.registering_in_progress) }
    private val registeredSuccessfulTitle: String by lazy { application.getString(R.string.registered_successful) }

    /**
     * Null when there is no Intent or the extra is not a SocialMediaLoginResult; then the email
     * starts as null and both agreements start as false.
     */
    private val socialMediaLoginResult: SocialMediaLoginResult? = data?.getSerializableExtra(Extras.OBJECT) as? SocialMediaLoginResult

    /**
     * In the pair, the second value is the text. For the login, the first value is true after
     * onLoginInput and false after onLoginCleared.
     */
    internal val loginText: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    internal val emailText: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))

    private val isEmailEnabled = MutableLiveData(false)

    internal val termsAndPrivacyPolicyAgreement = MutableLiveData(false)
    internal val marketingAgreement = MutableLiveData(false)

    /**
     * The first value says whether the login field shows an error; the second value holds the
     * message, or null.
     */
    internal val loginTextfieldErrorState = MutableLiveData(Pair(false, null as String?))

    /**
     * Holds the request started by socialMediaLoginUser. A new request cancels the old one, and
     * onCleared cancels it too.
     */
    private var createUserSocialMediaJob: Job? = null

    /**
     * Runs the setters with async false, so LiveData.setValue is used and construction must happen
     * on the main thread. The email field starts disabled and holds the email from the social
     * media result.
     */
    init {
        setTitle(false, newAccountTitle)
        setEmailFieldEnabled(false, false)
        setEmailText(false, Pair(false, socialMediaLoginResult?.email))
        setMarketingAgreement(false, socialMediaLoginResult?.agreeMarketing ?: false)
        setTermsAndPrivacyPolicyAgreement(false, socialMediaLoginResult?.agreeTerms ?: false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCleared() {
        super.onCleared()

        //region job cancels
        createUserSocialMediaJob?.cancel(jobCancelMessage,null)
        createUserSocialMediaJob = null
        //endregion
    }

    /**
     * When async is true, postValue is used and the call may come from any thread. When async is
     * false, setValue is used and the call must be on the main thread. The other setters here
     * follow the same rule.
     */
    protected fun setEmailFieldEnabled(async: Boolean, value: Boolean){
        if (async)
            this.isEmailEnabled.postValue(value)
        else
            this.isEmailEnabled.value = value
    }
    fun isEmailFieldEnabled(): LiveData<Boolean> {
        return this.isEmailEnabled
    }

    private fun setTermsAndPrivacyPolicyAgreement(async: Boolean, value: Boolean){
        if (async){
            termsAndPrivacyPolicyAgreement.postValue(value)
        }
        else{
            termsAndPrivacyPolicyAgreement.value = value
        }
    }
    fun getTermsAndPrivacyPolicyAgreement(): LiveData<Boolean>{
        return termsAndPrivacyPolicyAgreement
    }

    private fun setMarketingAgreement(async: Boolean, value: Boolean){
        if (async){
            marketingAgreement.postValue(value)
        }
        else{
            marketingAgreement.value = value
        }
    }
    fun getMarketingAgreement(): LiveData<Boolean>{
        return marketingAgreement
    }

    private fun setLoginText(async: Boolean, value: Pair<Boolean, String?>){
        if (async)
            loginText.postValue(value)
        else
            loginText.value = value
    }
    fun getLoginText(): LiveData<Pair<Boolean, String?>> {
        return loginText
    }


    private fun setEmailText(async: Boolean, value: Pair<Boolean, String?>){
        if (async)
            emailText.postValue(value)
        else
            emailText.value = value
    }
    fun getEmailText(): LiveData<Pair<Boolean, String?>> {
        return emailText
    }

    private fun setLoginTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>){
        if (async)
            loginTextfieldErrorState.postValue(state)
        else
            loginTextfieldErrorState.value = state
    }
    fun getLoginTextfieldErrorState(): LiveData<Pair<Boolean, String?>>{
        return loginTextfieldErrorState
    }

    //region events
    fun onBackPressed(){
        // The let is not null-safe, so it runs even when finishRequested has no value. The current
        // first element, possibly null, is then re-sent with a null second element and false as
        // the third.
        this.finishRequested.value?.first.let{ valueToPostOnFinish -> run {
            this.setFinishRequested(false, Triple(valueToPostOnFinish, null, false) )
        }}
    }
    fun onRegisterClicked(){
        // Validation always runs first, so its error state and snackbar show even when no request
        // is sent.
        val areFieldInputValuesOk = areFieldInputValuesOk()
        Log.d(TAG, "areFieldInputValuesOk -> $areFieldInputValuesOk")
        App.getInstance()?.logEvent(
            eventType = EventType.BUTTON_CLICK,
            clazz = this::class.java,
            message = "[onRegisterClicked] [areFieldInputValuesOk] -> $areFieldInputValuesOk")

        if (!areFieldInputValuesOk)
            return
        socialMediaLoginUser()
    }
    fun onMarketingAgreementChecked(checked: Boolean){
        this.setMarketingAgreement(false, checked)
    }
    fun onTermsOfServiceChecked(checked: Boolean){
        this.setTermsAndPrivacyPolicyAgreement(false, checked)
    }

    /**
     * Marking the pair true records that the text came from user input and not from the initial
     * state.
     */
    fun onLoginInput(value: String?){
        Log.d("socialMediaLogUser", "[socialMediaLoginUserRequired][onLoginInput] value -> $value")
        this.setLoginText(false, Pair(true, value))
    }
    //endregion

    //region validation
    private fun areFieldInputValuesOk(): Boolean{
        // Checks the login and then the terms, and reports both at once. For example, "abc" gives
        // length 3, which is below 5, so the error becomes the too-short text followed by " 5". A
        // null login gives errorFieldEmptyText.
        var loginErrorMessage: String? = null
        val loginTextToCheck: String? = this.getLoginText().value?.second
        val loginFieldValid: Boolean = !(Base.isNull(loginTextToCheck))
        if (loginFieldValid){
            if((loginTextToCheck?.length ?: 0) < 5){
                loginErrorMessage = "${errorFieldLengthTooShortWithProvidedValueText} 5"
            }
        }
        else{
            loginErrorMessage = errorFieldEmptyText
        }
        val loginFieldHasError: Boolean = !(Base.isNull(loginErrorMessage))
        // Always written, so a valid login clears an earlier error with (false, null).
        this.setLoginTextfieldErrorState(false, Pair(loginFieldHasError, loginErrorMessage))

        val isAcceptNeeded: Boolean? = this.getTermsAndPrivacyPolicyAgreement().value
        // An unset agreement counts as not accepted, which adds a NEGATIVE snackbar. The method
        // returns true only when the login has no error and the terms are accepted.
        val isTermsAccepted: Boolean = (isAcceptNeeded ?: false)
        if (!isTermsAccepted){
            setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.NEGATIVE, errorTermsNotAccepted))
        }

        return loginFieldHasError.not() && isTermsAccepted
    }
    //endregion

    //region network
    private fun socialMediaLoginUser(){

        // Only the newest request survives, so repeated register clicks start a single request.
        createUserSocialMediaJob?.cancel("new request for job", null)
        createUserSocialMediaJob = viewModelScope.launch(Dispatchers.IO) {

            // Runs on the IO thread, so every UI update here uses the posting setters. A NEUTRAL
            // snackbar with null text is posted before any check.
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            // These are the LiveData values as they stand when the coroutine starts; later edits
            // do not affect this request.
            val agreeMarketing: Boolean = getMarketingAgreement().value ?: false
            val agreeTerms: Boolean = getTermsAndPrivacyPolicyAgreement().value ?: false
            val email = getEmailText().value?.second
            val loginNick = getLoginText().value?.second
            Log.d("socialMediaLogUser", "[socialMediaLoginUserRequired] usernameProposal -> $loginNick")
            Log.d("socialMediaLogUser", "[socialMediaLoginUserRequired] email -> $email")
            Log.d("socialMediaLogUser", "[socialMediaLoginUserRequired] agreeTerms -> $agreeTerms")
            Log.d("socialMediaLogUser", "[socialMediaLoginUserRequired] agreeMarketing -> $agreeMarketing")

            // This return comes before interaction is disabled and loading is shown, so the screen
            // stays usable. The job field is not reset on this path.
            if (Base.isNull(email)){
                Log.d("socialMediaLogUser", "[loginUser] facebook / email is empty !")
                setMessage(true, errorSocialMediaEmailNotProvided)
                return@launch
            }

            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))

            // Clears earlier finish and activity-to-start requests before the call.
            setFinishRequested(true, Triple(null, null, null))
            setActivityToStart(true, Triple(null, null, null))

            try {
                // The email!! depends on the Base.isNull check above returning for a null email.
                // The first and last names come from the social media result and may be null.
                val result = accountRepository.socialMediaLogUser(null,
                    email!!,
                    loginNick,
                    socialMediaLoginResult?.firstname,
                    socialMediaLoginResult?.lastname,
                    agreeTerms,
                    agreeMarketing)
                App.getInstance()?.logEvent(
                    eventType = EventType.ACTION,
                    clazz = this@SocialMediaRequiredInformationViewModel::class.java,
                    message = "[socialMediaLogUser] result -> $result")
                securityLogOutIfNeeded(result)

                // Only an explicit false counts as a failure, so a null success goes on to the
                // success branch.
                if (result.success == false){

                    // Shows the server's error message, or errorLogin when the server gives none.
                    val loginErrorMessage = result.error?.message ?: errorLogin
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, loginErrorMessage))
                }
                else{
                    // The refresh result is only logged; it does not change which path is taken.
                    val refreshResult = accountRepository.refresh()
                    App.getInstance()?.logEvent(
                        eventType = EventType.ACTION,
                        clazz = this@SocialMediaRequiredInformationViewModel::class.java,
                        message = "[socialMediaLogUser] refreshResult -> $refreshResult")
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, registeredSuccessfulTitle))

                    Analytics.logRegisterEvent(null)

                    // Keeps the screen open for snackBarDelayMillis after the success snackbar.
                    // Then finish is requested with true as the third element, and MainActivity is
                    // requested as the next activity.
                    delay(snackBarDelayMillis)
                    setFinishRequested(true, Triple(null, null,true))
                    setActivityToStart(true, Triple(MainActivity::class.java, null, null))
                }

            }catch (ex: NoInternetConnectionException){
                ex.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // Reached after both success and failure, so loading is hidden and interaction is
            // enabled again.
            setLoading(true, Pair(false, null))
            setUserInteractionEnabled(true, true)

            createUserSocialMediaJob = null
        }

    }
    //endregion

    fun onLoginCleared(){
        // Returns the login to its initial (false, null) state and removes any error shown for it.
        setLoginText(false, Pair(false, null))
        setLoginTextfieldErrorState(false, Pair(false, null))
    }
}
