package pl.pritalia.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Gender
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Holds the signed-in user's profile and info for the main screen and exposes each form field as
 * LiveData. The nullable Job fields act as busy flags: each is non-null while its work runs.
 */
class MainViewModel : BaseViewModel() {

    internal var userProfileJob: Job? = null
    internal var userProfileSaveJob: Job? = null
    internal var forbiddenWordsListJob: Job? = null
    internal var copyImageFileJob: Job? = null
    internal var itemCreateEditJob: Job? = null
    internal var favouritesListJob: Job? = null
    internal var announcementFavouriteToggleJob: Job? = null
    internal var productOfferFavouriteToggleJob: Job? = null
    internal var transactionsListJob: Job? = null
    internal var announcementListJob: Job? = null
    internal var announcementUserListJob: Job? = null
    internal var startProductOfferListJob: Job? = null

    private lateinit var sessionManager: SessionManager
    var userProfile: UserProfile? = null
    var userInfo: User? = null
    private val _userProfileNameAndSurname: MutableLiveData<String?> = MutableLiveData<String?>()
    private val _userProfileName: MutableLiveData<Pair<Boolean, String?>?> =
            MutableLiveData<Pair<Boolean, String?>?>()
    private val _userProfileSurname: MutableLiveData<Pair<Boolean, String?>?> =
            MutableLiveData<Pair<Boolean, String?>?>()
    private val _userProfileAddress: MutableLiveData<Pair<Boolean, String?>?> =
            MutableLiveData<Pair<Boolean, String?>?>()
    private val _userProfilePhoneNumber: MutableLiveData<Pair<Boolean, String?>> =
            MutableLiveData<Pair<Boolean, String?>>()
    private val _userProfileBankAccountNumber: MutableLiveData<Pair<Boolean, String?>> =
            MutableLiveData<Pair<Boolean, String?>>()
    private val _userProfileEmail: MutableLiveData<Pair<Boolean, String?>> =
            MutableLiveData<Pair<Boolean, String?>>()
    private val _userProfileAbout: MutableLiveData<Pair<Boolean, String?>> =
            MutableLiveData<Pair<Boolean, String?>>()
    private val _userProfileAvatar: MutableLiveData<String?> = MutableLiveData<String?>()
    private val _userProfileUsername: MutableLiveData<Pair<Boolean, String?>> =
            MutableLiveData<Pair<Boolean, String?>>()
    private val _marketingAgreement: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _userProfileGender: MutableLiveData<Gender?> = MutableLiveData<Gender?>()

    /**
     * Reads only the repository's cached logged-in values, with no request. It assigns
     * userProfileJob without checking it, so it does not wait for or skip behind a running profile
     * fetch.
     */
    internal fun updateUserProfileFavouritesCount() {
        this.userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            userProfile = accountRepository.loggedInUserProfile
            userInfo = accountRepository.loggedInUserInfo
            // Requires loggedInUserInfo to be non-null; !! throws otherwise.
            setProductOfferFavouritesCount(true, userInfo!!.favProductsCount)
            setAnnouncementFavouritesCount(true, userInfo!!.favAnnouncementsCount)
            userProfileJob = null
        }
    }

    private fun fetchOrGetUserProfile(initialized: Boolean, userInteraction: Boolean, userId: Long?) {
        android.util.Log.d("userProfileGender", "[fetchOrGetUserProfile]")
        // Only one fetch at a time: a call made while userProfileJob is set returns at once. The
        // field is cleared at the end of the launched block.
        if (userProfileJob != null) return
        userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Raised before the wait below, so the profile shows as refreshing while other
                // jobs finish. The wait polls every 1 ms and ends only when each of those jobs has
                // set its own field back to null.
                setIsUserProfileRefreshing(true, true)
                // Wait until no other data job is running.
                while (forbiddenWordsListJob != null
                        || copyImageFileJob != null
                        || itemCreateEditJob != null
                        || userProfileSaveJob != null
                        || favouritesListJob != null
                        || announcementFavouriteToggleJob != null
                        || productOfferFavouriteToggleJob != null
                        || transactionsListJob != null
                        || announcementListJob != null
                        || announcementUserListJob != null
                        || startProductOfferListJob != null
                ) kotlinx.coroutines.delay(1L)

                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserId -> ${accountRepository.userId}"
                )
                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserProfile -> ${accountRepository.loggedInUserProfile}"
                )
                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserInfo -> ${accountRepository.loggedInUserInfo}"
                )
                // Clears the current snackbar. Each NEGATIVE message below is likewise preceded by
                // a NEUTRAL one with null text.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                if (userInteraction) {
                    setIsRefreshing(true, true)
                }
                // Without an auth token no request is made. userProfile and userInfo keep their
                // previous values, and the fields below are still published from them.
                if (sessionManager.fetchAuthToken() != null) {
                    val result = accountRepository.userProfile(userId)
                    if (!result.success) {
                        if (userInteraction) {
                            // Uses the server's ErrorCode message when the result carries one,
                            // otherwise errorUserProfile.
                            val msg: String = (result.result as? ErrorCode)?.message ?: errorUserProfile
                            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, msg))
                        }
                    } else {
                        (result.result as? Pair<*, *>)?.let {
                            // Both branches test it.first. A field whose type it.first does not
                            // match falls back to the repository's logged-in value.
                            userInfo = if (it.first is User) {
                                it.first as User
                            } else {
                                accountRepository.loggedInUserInfo
                            }
                            userProfile = if (it.first is UserProfile) {
                                it.first as UserProfile
                            } else {
                                accountRepository.loggedInUserProfile
                            }
                        } ?: run {
                            // A successful result that is not a Pair leaves both values to the
                            // repository cache.
                            userProfile = accountRepository.loggedInUserProfile
                            userInfo = accountRepository.loggedInUserInfo
                        }
                    }
                }
            } catch (ex: NoInternetConnectionException) {
                ex.printStackTrace()
                if (userInteraction) {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(
                            true,
                            Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText)
                    )
                }
            }

            // Also runs after a failed request or a missing token, so stale or null values are
            // posted. postValue is used because this runs off the main thread.
            withContext(Dispatchers.Default) {
                // Publishes the loaded profile to the form fields.
                setUserProfileNameAndSurname(
                        true, accountRepository.getPreparedUserProfileNameAndSurname(
                        userProfile?.firstName,
                        userProfile?.lastName
                )
                )
                setUserProfileName(true, Pair(true, userProfile?.firstName))
                setUserProfileSurname(true, Pair(true, userProfile?.lastName))
                setUserProfileGender(true, userProfile?.gender)
                userInfo?.let { setMarketingAgreement(true, it.agreeMarketing) }
            }

            // userInfo must be non-null by this point; !! throws otherwise.
            setProductOfferFavouritesCount(true, userInfo!!.favProductsCount)
            setAnnouncementFavouritesCount(true, userInfo!!.favAnnouncementsCount)

            manageTransactionsCountIndicatorState(true)
            if (userInteraction) {
                setIsRefreshing(true, false)
            }
            setIsUserProfileRefreshing(true, false)
            // Cleared last, so the guard at the top only admits a new fetch after every value
            // above has been posted.
            userProfileJob = null
        }
    }

    /**
     * All setters follow one rule. With async true they use postValue, which is callable from any
     * thread and delivered later on the main thread. With async false they use setValue, which
     * must run on the main thread and notifies observers at once.
     */
    internal fun setUserProfileNameAndSurname(async: Boolean, value: String?) {
        if (async) _userProfileNameAndSurname.postValue(value) else _userProfileNameAndSurname.setValue(value)
    }

    fun getUserProfileNameAndSurname(): LiveData<String?> {
        return _userProfileNameAndSurname
    }

    internal fun setUserProfileName(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileName.postValue(value) else _userProfileName.setValue(value)
    }

    fun getUserProfileName(): LiveData<Pair<Boolean, String?>?> {
        return _userProfileName
    }

    internal fun setUserProfileSurname(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileSurname.postValue(value) else _userProfileSurname.setValue(
            value
        )
    }

    fun getUserProfileSurname(): LiveData<Pair<Boolean, String?>?> {
        return _userProfileSurname
    }

    internal fun setUserProfileAddress(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileAddress.postValue(value) else _userProfileAddress.setValue(
            value
        )
    }

    fun getUserProfileAddress(): LiveData<Pair<Boolean, String?>?> {
        return _userProfileAddress
    }

    internal fun setUserProfilePhoneNumber(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfilePhoneNumber.postValue(value) else _userProfilePhoneNumber.setValue(
            value
        )
    }

    fun getUserProfilePhoneNumber(): LiveData<Pair<Boolean, String?>> {
        return _userProfilePhoneNumber
    }

    internal fun setUserProfileBankAccountNumber(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileBankAccountNumber.postValue(value) else _userProfileBankAccountNumber.setValue(
            value
        )
    }

    fun getUserProfileBankAccountNumber(): LiveData<Pair<Boolean, String?>> {
        return _userProfileBankAccountNumber
    }

    internal fun setUserProfileEmail(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileEmail.postValue(value) else _userProfileEmail.setValue(
            value
        )
    }

    fun getUserProfileEmail(): LiveData<Pair<Boolean, String?>> {
        return _userProfileEmail
    }

    internal fun setUserProfileAbout(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileAbout.postValue(value) else _userProfileAbout.setValue(value)
    }

    fun getUserProfileAbout(): LiveData<Pair<Boolean, String?>> {
        return _userProfileAbout
    }

    internal fun setUserProfileAvatar(async: Boolean, value: String?) {
        if (async) _userProfileAvatar.postValue(value) else _userProfileAvatar.setValue(value)
    }

    fun getUserProfileAvatar(): LiveData<String?> {
        return _userProfileAvatar
    }

    internal fun setUserProfileUsername(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileUsername.postValue(value) else _userProfileUsername.setValue(
            value
        )
    }

    fun getUserProfileUsername(): LiveData<Pair<Boolean, String?>> {
        return _userProfileUsername
    }

    internal fun setMarketingAgreement(async: Boolean, value: Boolean) {
        if (async) _marketingAgreement.postValue(value) else _marketingAgreement.setValue(value)
    }

    fun getMarketingAgreement(): LiveData<Boolean> {
        return _marketingAgreement
    }

    internal fun setUserProfileGender(async: Boolean, value: Gender?) {
        if (async) _userProfileGender.postValue(value) else _userProfileGender.setValue(value)
    }

    fun getUserProfileGender(): LiveData<Gender?> {
        return _userProfileGender
    }

    fun onUserProfileMarketingAgreementChecked(checked: Boolean) {
        // Changes only the in-memory userInfo. Does nothing while userInfo is null.
        userInfo?.let { it.agreeMarketing = checked }
    }

    fun onUserProfileGenderChecked(gender: Gender, isChecked: Boolean) {
        // Unchecking does nothing, so the previously chosen gender stays.
        if (isChecked) {
            // Observers first receive null, then the chosen gender. If userProfile is null, the
            // gender stays null.
            setUserProfileGender(false, null)
            userProfile?.let { it.gender = gender }
            setUserProfileGender(false, userProfile?.gender)
            android.util.Log.d(
                    "userProfileGender",
                    "[onUserProfileGenderChecked] isChecked -> $isChecked / gender -> ${gender.name} / val -> ${
                        getUserProfileGender().value?.name
                    }"
            )
        }
    }

    fun onUserProfileNameInput(value: String?) {
        android.util.Log.d(
                "MainViewModel",
                "[onUserProfileNameInput][userProfileUpdate] -> $value"
        )
        // While userProfile is null the input is dropped, and the field is set to a Pair holding
        // null.
        userProfile?.let { it.firstName = value }
        setUserProfileName(false, Pair(true, userProfile?.firstName))
        setUserProfileNameAndSurname(
                true, accountRepository.getPreparedUserProfileNameAndSurname(
                userProfile?.firstName,
                userProfile?.lastName
        )
        )
        // The name error state and snackbar are reset only when Base.isNull(value) is false.
        if (!Base.isNull(value)) {
            setProfileNameTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }


}
