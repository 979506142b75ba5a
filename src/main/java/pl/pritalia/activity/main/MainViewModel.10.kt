package pl.pritalia.activity.main

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.util.Base.Base
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.BankAccountValidator
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.validation.PhoneNumberValidator
import pl.pritalia.util.validation.PostCodeValidator
import pl.pritalia.util.validation.UrlValidator
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel : BaseViewModel() {

    //View jobs
    private var announcementCategoryListJob: Job? = null
    private var announcementListJob: Job? = null
    private var copyImageFileJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    private var productOfferCategoryListJob: Job? = null
    private var startProductOfferListJob: Job? = null

    fun onPickFileFromScopedStorageResult(resultCode: Int, uris: Pair<Uri?, List<Uri>?>?) {
        Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] / resultCodeOK -> ${resultCode == Activity.RESULT_OK} / imageUri -> ${uris?.first}")
        // Copying starts only on RESULT_OK with a non-null first Uri; anything else posts a
        // neutral snackbar with no text.
        if (resultCode == Activity.RESULT_OK && uris != null && uris.first != null) {
            // Only the latest pick is copied; an earlier unfinished copy is cancelled.
            copyImageFileJob?.cancel("new request")
            copyImageFileJob = viewModelScope.launch(Dispatchers.IO) {
                // The cast relies on the non-null check of first above.
                copyPickedImageFile(uris as Pair<Uri, List<Uri>>, viewModelScope)
            }
        } else setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * All seven field errors are cleared first so no error from an earlier run remains; email is
     * cleared here but never set again.
     */
    private fun areProfileFieldInputValuesOk(): Boolean {
        setProfileNameTextfieldErrorState(false, Pair(false, null))
        setProfileSurnameTextfieldErrorState(false, Pair(false, null))
        setProfileAddressTextfieldErrorState(false, Pair(false, null))
        setProfileEmailTextfieldErrorState(false, Pair(false, null))
        setProfilePhoneNumberTextfieldErrorState(false, Pair(false, null))
        setProfileBankAccountNumberTextfieldErrorState(false, Pair(false, null))
        setProfileAboutMeTextfieldErrorState(false, Pair(false, null))

        //Name
        val profileNameValue = userProfileName.value?.second?.trim()
        val nameErrorStringRequestedLength: String? = when {
            Base.isNull(profileNameValue) -> getErrorFieldEmptyText()
            (profileNameValue?.length ?: 0) < 3 -> "${getErrorFieldLengthTooShortWithProvidedValueText()} 3"
            else -> null
        }
        val nameError = !Base.isNull(nameErrorStringRequestedLength)

        //Surname
        val profileSurnameValue = userProfileSurname.value?.second?.trim()
        val surnameErrorStringRequestedLength: String? = when {
            Base.isNull(profileSurnameValue) -> getErrorFieldEmptyText()
            (profileSurnameValue?.length ?: 0) < 2 -> "${getErrorFieldLengthTooShortWithProvidedValueText()} 2"
            else -> null
        }
        val surnameError = !Base.isNull(surnameErrorStringRequestedLength)

        //Address
        val profileAddressValue = userProfileAddress.value?.second?.trim()
        var addressErrorStringRequestedLength: String? = when {
            Base.isNull(profileAddressValue) -> getErrorFieldEmptyText()
            // The postcode check runs before the length check, so a short address without a
            // postcode gets the postcode message.
            !PostCodeValidator.contains(profileAddressValue) -> getErrorAddressRequiresPostcodeAndCityText()
            (profileAddressValue?.length ?: 0) < 10 -> "${getErrorFieldLengthTooShortWithProvidedValueText()} 10"
            else -> null
        }
        val addressError = !Base.isNull(addressErrorStringRequestedLength)

        //Phone number
        val profilePhoneNumberValue = userProfilePhoneNumber.value?.second?.trim()
        val phoneNumberErrorRequestedLength: String? = when {
            Base.isNull(profilePhoneNumberValue) -> getErrorFieldEmptyText()
            (profilePhoneNumberValue?.length ?: 0) < 9 -> "${getErrorFieldLengthTooShortWithProvidedValueText()} 9"
            // The format check only runs once the trimmed number has at least 9 characters.
            !PhoneNumberValidator.isValid(profilePhoneNumberValue) -> getErrorFieldIncorrectFormatText()
            else -> null
        }
        val phoneNumberError = !Base.isNull(phoneNumberErrorRequestedLength)

        //Bank account number
        val profileBankAccountNumberValue = userProfileBankAccountNumber.value?.second?.trim()
        // 26 characters with "PL" prepended gives the 28-character Polish IBAN, e.g. "PL" + 26
        // digits.
        val errorBankAccountRequestedLength: String? = when {
            Base.isNull(profileBankAccountNumberValue) -> getErrorFieldEmptyText()
            (profileBankAccountNumberValue?.length ?: 0) < 26 -> "${getErrorFieldLengthTooShortWithProvidedValueText()} 26"
            !BankAccountValidator.isValidPolishNumber("PL$profileBankAccountNumberValue") -> getErrorFieldIncorrectFormatText() //Validated as an IBAN with the PL country code prepended
            else -> null
        }
        val bankAccountNumberError = !Base.isNull(errorBankAccountRequestedLength)

        //About me: no forbidden words or contact information allowed
        val profileAboutValue = userProfileAbout.value?.second
        // Any one of the five matches gives the same contact-information error; a null text is
        // passed as "" where a non-null value is required.
        val aboutErrorString: String? = if (accountRepository.textContainsForbiddenWords(profileAboutValue ?: "", true)
                || EmailValidator.contains(profileAboutValue)
                || PhoneNumberValidator.contains("PL", profileAboutValue ?: "")
                || BankAccountValidator.containsPolishNumber(profileAboutValue)
                || UrlValidator.contains(profileAboutValue)) {
            getErrorFieldForbiddenContentFoundContactInformationText()
        } else {
            null
        }
        val aboutError = !Base.isNull(aboutErrorString)

        setProfileNameTextfieldErrorState(false, Pair(nameError, nameErrorStringRequestedLength))
        setProfileSurnameTextfieldErrorState(false, Pair(surnameError, surnameErrorStringRequestedLength))
        setProfileAddressTextfieldErrorState(false, Pair(addressError, addressErrorStringRequestedLength))
        setProfilePhoneNumberTextfieldErrorState(false, Pair(phoneNumberError, phoneNumberErrorRequestedLength))
        setProfileBankAccountNumberTextfieldErrorState(false, Pair(bankAccountNumberError, errorBankAccountRequestedLength))
        setProfileAboutMeTextfieldErrorState(false, Pair(aboutError, aboutErrorString))

        // apply returns the result unchanged; failure posts a negative snackbar with
        // getErrorUpdateProfile(), success a neutral one with no text.
        return (!nameError && !surnameError && !addressError && !phoneNumberError && !bankAccountNumberError && !aboutError).apply {
            setSnackbarMessage(true, Pair(if (!this) SnackBarMessage.TYPE.NEGATIVE else SnackBarMessage.TYPE.NEUTRAL, if (!this) getErrorUpdateProfile() else null))
        }
    }

    private fun fetchOrGetForbiddenWordsList() {
        // Returns while a fetch is running; the job sets this back to null when it finishes, even
        // after an exception.
        if (forbiddenWordsListJob != null) {
            Log.d("forbiddenWordsListJob", "0")
            return
        }

        forbiddenWordsListJob?.cancel("new request")
        forbiddenWordsListJob = viewModelScope.launch(Dispatchers.IO) {
            Log.d("forbiddenWordsListJob", "1")
            try {
                // The network is only hit when the repository holds no forbidden words yet.
                if (!accountRepository.hasForbiddenWords()) {
                    Log.d("forbiddenWordsListJob", "2")
                    val fetchedForbiddenWords = accountRepository.fetchForbiddenWords()
                    securityLogOutIfNeeded(fetchedForbiddenWords.result)
                }
            } catch (e: Exception) { e.printStackTrace() }
            Log.d("forbiddenWordsListJob", "3")
            forbiddenWordsListJob = null
        }
    }

    private fun fetchOrGetPlatformBannerList() {
        // A fetch already in flight makes this return, so repeated calls share one request until
        // the coroutine clears the reference.
        if (platformBannerListJob != null) return
        platformBannerListJob?.cancel("new request")
        platformBannerListJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Wait until the category and list jobs have finished
                while (!(productOfferCategoryListJob == null &&
                                announcementCategoryListJob == null &&
                                startProductOfferListJob == null &&
                                announcementListJob == null)) {
                    // delay suspends instead of blocking, so the IO thread is freed between checks
                    // and cancelling viewModelScope ends the loop.
                    delay(1L)
                }
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                val bannerList = bannerAdsRepository.bannerList()
                securityLogOutIfNeeded(bannerList.result)
            } catch (e: NoInternetConnectionException) { e.printStackTrace() }
            // The list is refilled from bannerAdsRepository.getBannerList() whether or not the
            // fetch above succeeded.
            platformBannerList.clear()
            platformBannerList.addAll(bannerAdsRepository.getBannerList())
            // Clearing the reference is what lets the next call start a new fetch; it runs even
            // after a caught NoInternetConnectionException.
            platformBannerListJob = null
        }
    }

    fun onConversationListRefreshRequested() {
        fetchOrGetConversationList()
    }

    fun onUserProfileRefreshRequested() {
        fetchOrGetUserProfile(initialized = true, userInteraction = true)
    }
}
