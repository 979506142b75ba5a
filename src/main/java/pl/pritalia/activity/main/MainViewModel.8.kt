package pl.pritalia.activity.main

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.changePassword.ChangePasswordActivity
import pl.pritalia.activity.faq.FaqListActivity
import pl.pritalia.activity.search.results.SearchResultsActivity
import pl.pritalia.activity.start.SplashStartActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel : BaseViewModel() {

    ////////////////////
    // VALUES
    ////////////////////

    private var userProfileRemoveJob: Job? = null

    var userProfile: UserProfile? = null
    var userInfo: User? = null

    // path to the temporarily picked avatar file
    var userProfileTempPickedAvatarPath: String? = null

    ////////////////////
    // CALLBACKS
    ////////////////////

    fun onUserProfileSurnameInput(value: String?) {
        Log.d("MainViewModel", "[onUserProfileSurnameInput][userProfileUpdate] -> $value")

        userProfile?.lastName = value
        setUserProfileSurname(false, Pair(true, userProfile?.lastName))

        // The combined name is rebuilt from both fields on every surname change.
        setUserProfileNameAndSurname(true, getAccountRepository().getPreparedUserProfileNameAndSurname(userProfile?.firstName, userProfile?.lastName))

        // The error state and snackbar are cleared only when Base.isNull(value) is false;
        // otherwise they are left as they are.
        if (!Base.isNull(value)) {
            setProfileSurnameTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileAddressInput(value: String?) {
        userProfile?.address = value
        setUserProfileAddress(false, Pair(true, userProfile?.address))

        if (!Base.isNull(value)) {
            setProfileAddressTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfilePhoneInput(value: String?) {
        // Spaces are stripped before storing and display, e.g. "600 100 200" becomes "600100200".
        userProfile?.phone = value?.replace(" ", "")
        setUserProfilePhoneNumber(false, Pair(true, userProfile?.phone))

        if (!Base.isNull(value)) {
            setProfilePhoneNumberTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileBankAccountNumberInput(value: String?) {
        // Spaces are stripped the same way as in the phone number, e.g. "12 3456" becomes
        // "123456".
        userProfile?.bankAccount = value?.replace(" ", "")
        setUserProfileBankAccountNumber(false, Pair(true, userProfile?.bankAccount))

        if (!Base.isNull(value)) {
            setProfileBankAccountNumberTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileEmailInput(value: String?) {
        // The email is kept on userInfo, not on userProfile.
        userInfo?.email = value
        setUserProfileEmail(false, Pair(true, userInfo?.email))

        if (!Base.isNull(value)) {
            setProfileEmailTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileAboutMeInput(value: String?) {
        userProfile?.about = value
        setUserProfileAbout(false, Pair(true, userProfile?.about))

        if (!Base.isNull(value)) {
            setProfileAboutMeTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    private fun onUserProfileAvatarChange(path: String?) {
        // A null path is ignored and the previously picked avatar path is kept.
        if (Base.isNull(path)) return

        userProfileTempPickedAvatarPath = path
        setUserProfileAvatar(false, path)

        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        onUserProfileAvatarChanged()
    }

    fun onUserProfileUsernameChange(value: String?) {
        userProfile?.user = value
        setUserProfileUsername(false, Pair(true, userProfile?.user))

        // The snackbar is cleared for any value, including null, and no error state is reset.
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Remove while clicking on 'remove account' from profile
     * If 'askBefore' == true, dialog will be shown to user and asks if he really wants to remove his user account
     * [askBefore] true - remove user account clicked, ask before and if 'yes' - remove user account, if 'no' - do not remove, dismiss dialog
     * [askBefore] false - 'yes' clicked while dialog, so remove user account
     */
    fun onUserProfileAccountRemoveClicked(askBefore: Boolean) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        // resetting values
        setUserRemoveDialogQuestionShow(false, false)

        // asking before removing user account
        setUserRemoveDialogQuestionShow(false, askBefore)
        // With askBefore only the dialog is shown; the removal runs when this is called again with
        // false.
        if (askBefore) return

        // no need to make double request for removing - exiting from now
        if (userProfileRemoveJob != null) return
        userProfileRemoveJob?.cancel("new request")
        userProfileRemoveJob = viewModelScope.launch(Dispatchers.IO) {

            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                val result = getAccountRepository().userRemove()
                // Runs before the success check, so failed results are also passed to
                // securityLogOutIfNeeded.
                securityLogOutIfNeeded(result.result)

                if (!result.success) {
                    // If result.result is not an ErrorCode, or its message is null, the generic
                    // errorUserProfileRemove text is shown.
                    val errorCode = result.result as? ErrorCode
                    val message = errorCode?.message ?: errorUserProfileRemove
                    // A neutral message with no text is posted first, then the error, the same
                    // reset-then-set order used throughout this class.
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // all notifications - CANCEL ALL
                    val notificationManager = notificationManager
                    notificationManager?.cancelAll()

                    setFinishRequested(true, Triple(0, null, true))

                    setActivityToStart(true, Triple(SplashStartActivity::class.java, null, null))
                }

            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            setLoading(true, Pair(true, null))
            // Clearing the job lets a later confirmation start a new removal; this line is reached
            // after both the success and the no-internet paths.
            userProfileRemoveJob = null
        }
    }

    /**
     * Log out requested
     * If 'askBefore' == true, dialog will be shown to user and asks if he really wants to log out
     * [askBefore] true - log out button clicked, ask before and if 'yes' - log out, if 'no' - do not log out
     * [askBefore] false - 'yes' clicked while dialog, so log out
     */
    fun onUserProfileLogOutClicked(askBefore: Boolean) {
        // resetting values
        setUserLogOutDialogQuestionShow(false, false)

        // asking before proceeding log out
        setUserLogOutDialogQuestionShow(false, askBefore)
        if (askBefore) return

        logOut()
    }

    fun onUserProfileFAQClicked() {
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(FaqListActivity::class.java, null, null))
    }

    fun onUserProfileTermsAndPrivacyPolicyClicked() {
        startStaticPageActivity(false, StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY)
    }

    fun onPricingClicked() {
        startStaticPageActivity(false, StaticPageType.PRICING)
    }

    fun onUserProfileSystemRequestClicked() {
        startSystemRequestActivity()
    }

    fun onUserProfileAboutUsClicked() {
        startStaticPageActivity(false, StaticPageType.ABOUT_US)
    }

    fun onUserProfileChangePasswordClicked() {
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(ChangePasswordActivity::class.java, null, null))
    }

    fun onUserProfileStatisticsClicked() {
        // Throws if userProfile has not been loaded.
        startUserProfileStatisticsActivity(true, userProfile!!.gender, null)
    }

    fun onProfileClicked() {
        onBottomNavigationItemSelected(null)
    }

    fun onAppIconClicked() {
        onBottomNavigationItemSelected(R.id_2.main_start)
    }

    fun onSearchTextFieldClicked() {
        // The start and buy tabs search products; every other tab, including no selection,
        // searches announcements.
        val type = when (getNavigationSelectedId().value) {
            R.id_2.main_start -> CategoryType.PRODUCT
            R.id_2.main_buy -> CategoryType.PRODUCT
            else -> CategoryType.ANNOUNCEMENT
        }
        val bundle = Bundle()
        bundle.putSerializable(Extras.TYPE, type)
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(SearchResultsActivity::class.java, bundle, RequestCode.FILTER))
    }
}
