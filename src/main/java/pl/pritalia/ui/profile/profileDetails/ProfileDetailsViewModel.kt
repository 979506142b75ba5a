/*
 * Drives the profile details screen. At creation it loads the province list, the forbidden words
 * and the stored profile. It keeps every form value and error in one ProfileDetailsViewState
 * exposed as viewState, and turns each UiAction from the screen into a state change, a one-shot
 * event or background work. Text edits update the state at once and schedule a debounced check
 * through the shared debouncedErrorJob, while city search uses its own debouncedSearchJob. Saving
 * re-runs every check, writes the results into the state, and either stops with an error snackbar
 * or sends the built Profile to the update use case; navigation goes out through navEvent and
 * snackbars through viewEvent.
 */
package pl.pritalia.ui.profile.profileDetails

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase
import pl.pritalia.domain.common.usecase.GetForbiddenWordsUseCase
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase
import pl.pritalia.domain.product.usecase.ClearDatastoreUseCase
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase
import pl.pritalia.domain.profile.model.Gender
import pl.pritalia.domain.profile.model.Profile
import pl.pritalia.domain.profile.usecase.DeleteAccountUseCase
import pl.pritalia.domain.profile.usecase.GetProfileDetailsUseCase
import pl.pritalia.domain.profile.usecase.LogOutUseCase
import pl.pritalia.domain.profile.usecase.UpdateProfileUseCase
import pl.pritalia.ui.profile.extensions.toChildItem
import pl.pritalia.ui.util.components.menus.MenuItemWrapper
import pl.pritalia.ui.util.utils.extensions.debouncedJob
import pl.pritalia.ui.util.utils.extensions.millisToDate
import pl.pritalia.ui.util.utils.extensions.withProgressBar
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.InputValidator

/**
 * Dependencies come from Hilt. The six InputValidator parameters differ by the minLength each gets
 * in init and by which field checks use them.
 */
@HiltViewModel
class ProfileDetailsViewModel @Inject constructor(
    private val getProvinceListUseCase: GetProvinceListUseCase,
    private val getCitiesForProvinceUseCase: GetCitiesForProvinceUseCase,
    private val getProfileDetailsUseCase: GetProfileDetailsUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val getForbiddenWordsUseCase: GetForbiddenWordsUseCase,
    private val logOutUseCase: LogOutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val inputValidator: InputValidator,
    private val lastNameValidator: InputValidator,
    private val phoneNumberValidator: InputValidator,
    private val bankAccountValidator: InputValidator,
    private val postalCodeValidator: InputValidator,
    private val aboutValidator: InputValidator,
    private val initDatastoreUseCase: InitDatastoreUseCase,
    private val clearDatastoreUseCase: ClearDatastoreUseCase
) : ViewModel() {

    /**
     * Single source of truth for the screen. Every handler replaces it with copy() of the current
     * value, so fields not named in a copy keep their last value.
     */
    private val mutableViewState = MutableStateFlow(ProfileDetailsViewState())
    val viewState: StateFlow<ProfileDetailsViewState> = mutableViewState.asStateFlow()

    /**
     * Navigation requests. BUFFERED lets trySend succeed while no collector is active until the
     * buffer fills; after that trySend drops the event. receiveAsFlow hands each event to one
     * collector only.
     */
    private val mutableNavEvent = Channel<ProfileDetailsNavEvent>(Channel.BUFFERED)
    val navEvent: Flow<ProfileDetailsNavEvent> = mutableNavEvent.receiveAsFlow()

    /**
     * One-shot snackbar messages. send on this channel suspends instead of dropping when the
     * buffer is full.
     */
    private val mutableViewEvent = Channel<ViewEvent>(Channel.BUFFERED)
    val viewEvent: Flow<ViewEvent> = mutableViewEvent.receiveAsFlow()

    /**
     * Shared by every field check, so a new edit in any field cancels a check still pending for a
     * different field.
     */
    private var debouncedErrorJob: Job? = null
    /**
     * Kept apart from debouncedErrorJob so city searching and field validation never cancel each
     * other.
     */
    private var debouncedSearchJob: Job? = null
    /**
     * Province id from the loaded profile. It is kept so getProvinceList can still preselect that
     * province when the province list arrives after the profile.
     */
    private var profileProvinceId: Int? = null

    companion object {
        /**
         * Maximum number of digits kept in the phone field, and also the minimum length given to
         * phoneNumberValidator.
         */
        private const val PHONE_NUMBER_LENGTH = 9
        /**
         * Plays the same double role for the bank account: longer input is refused and shorter
         * input fails the minimum length.
         */
        private const val BANK_ACCOUNT_LENGTH = 26

        private const val TAG = "PROFILE_DETAILS"
    }

    /**
     * Sets each validator's minimum length before any check can run, then starts loading.
     * getProvinceList launches its own withProgressBar, while getForbiddenWords and
     * getProfileDetails run in that order inside this block, so forbidden words are present before
     * profile values arrive. The empty indicator means this outer load does not toggle isLoading;
     * only the nested province load does.
     */
    init {
        // inputValidator checks the street. lastNameValidator checks both the first and the last
        // name, with a minimum of 2.
        inputValidator.minLength = 3
        lastNameValidator.minLength = 2
        phoneNumberValidator.minLength = PHONE_NUMBER_LENGTH
        bankAccountValidator.minLength = BANK_ACCOUNT_LENGTH
        postalCodeValidator.minLength = 5
        // Zero minimum; the about field is checked with validateOptional rather than validate.
        aboutValidator.minLength = 0

        withProgressBar(
            indicator = {}
        ) {
            getProvinceList()
            getForbiddenWords()
            getProfileDetails()
        }
    }

    /**
     * Single entry point from the screen, mapping each action to one private handler. Most
     * handlers write state synchronously, while saving, province selection, log-out and deletion
     * start work through withProgressBar. Adding a new UiAction needs a branch here or the action
     * goes unhandled.
     */
    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnFirstNameChanged -> onFirstNameChanged(action.input)
            is UiAction.OnLastNameChanged -> onLastNameChanged(action.input)
            is UiAction.OnPhoneChanged -> onPhoneNumberChanged(action.input)
            is UiAction.OnBankAccountChanged -> onBankAccountChanged(action.input)
            is UiAction.OnStreetChanged -> onStreetChanged(action.input)
            is UiAction.OnVoivodeshipSelected -> onVoivodeshipSelected(action.selected)
            is UiAction.OnPostalCodeChanged -> onPostalCodeChanged(action.input)
            UiAction.OnShowPickCityDialog -> onShowPickCityDialog()
            is UiAction.OnCityChanged -> onCityChanged(action.input)
            is UiAction.OnCitySelected -> onCitySelected(action.selected)
            UiAction.OnHidePickCityDialog -> onHidePickCityDialog()
            is UiAction.OnAboutChanged -> onAboutChanged(action.input)
            is UiAction.OnMarketingSelected -> onMarketingSelected(action.selected)
            UiAction.OnMarketingClicked -> onMarketingClicked()
            is UiAction.OnPregnantClicked -> onPregnantClicked(action.checked)
            is UiAction.OnHaveKidClicked -> onHaveKidClicked(action.id, action.checked)
            is UiAction.OnGenderPregnantSelected -> onGenderPregnantSelected(action.gender)
            is UiAction.OnGenderParentSelected -> onGenderParentSelected(action.id, action.gender)
            is UiAction.OnChildRemoveClicked -> onChildRemoveClicked(action.id)
            is UiAction.OnChildNameChanged -> onChildNameChanged(action.childId, action.input)
            is UiAction.OnBirthDateClicked -> onBirthDateClicked(action.item)
            is UiAction.OnBirthDateSelected -> onBirthDateSelected(action.childId, action.date)
            UiAction.OnBirthDateDialogDismissed -> onBirthDateDialogDismissed()
            UiAction.OnAddChildClicked -> onAddChildClicked()
            UiAction.OnSaveClicked -> onSaveClicked()
            UiAction.OnChangePasswordClicked -> onChangePasswordClicked()
            UiAction.OnAboutUsClicked -> onAboutUsClicked()
            UiAction.OnFaqClicked -> onFaqClicked()
            UiAction.OnPrivacyPolicyClicked -> onPrivacyPolicyClicked()
            UiAction.OnPricingClicked -> onPricingClicked()
            UiAction.OnContactClicked -> onContactClicked()
            UiAction.OnLogOutClicked -> onLogOutClicked()
            UiAction.OnLogOutDialogDismissed -> onLogOutDismissed()
            UiAction.OnLogOutDialogConfirmationClicked -> onLogOutConfirmClicked()
            UiAction.OnDeleteAccountClicked -> onDeleteAccountClicked()
            UiAction.OnDeleteAccountDialogDismissed -> onDeleteAccountDismissed()
            UiAction.OnDeleteAccountDialogConfirmationClicked -> onDeleteAccountConfirmationClicked()
        }
    }

    /**
     * Loads the stored profile. On failure the form keeps its empty defaults, and a snackbar and
     * log entry follow only when the response carries a message.
     */
    private suspend fun getProfileDetails() {
        when (val response = getProfileDetailsUseCase()) {
            is DomainResponse.Success -> {
                val profile = response.data as Profile

                // Fetch cities for the profile's province first so the city can be matched
                profile.province?.let { getCityList(it) }

                // Runs after getCityList so cityList is already filled and the profile's city id
                // can be matched. With a null province the city stays unselected.
                populateProfileDetails(profile)
            }
            is DomainResponse.Failure -> {
                response.code
                response.message?.let {
                    mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                    Log.e(TAG, it)
                }
            }
        }
    }

    /**
     * Copies a profile into the form. Null text fields become empty strings, and street falls back
     * to address, matching prepareUpdateProfileData, which sends the street text as both. Province
     * and city are matched by id against the lists currently in state; with no match, or with a
     * list not yet loaded, the selection becomes null. Existing error fields are left as they are.
     */
    private fun populateProfileDetails(profile: Profile) {
        // Stored before the lookups below so that a later getProvinceList can fall back to it.
        profileProvinceId = profile.province
        mutableViewState.value = viewState.value.copy(
            login = profile.username ?: "",
            email = profile.email ?: "",
            firstName = profile.firstName ?: "",
            lastName = profile.lastName ?: "",
            phone = profile.phone ?: "",
            about = profile.about ?: "",
            bankAccount = profile.bankAccount ?: "",
            street = profile.street ?: profile.address ?: "",
            selectedVoivodeship = viewState.value.voivodeshipList.find { (it.item as Province).id == profile.province }?.item as Province?,
            postalCode = profile.postCode ?: "",
            selectedCity = viewState.value.cityList.find { (it.item as City).id == profile.city }?.item as City?,
            marketingSelected = profile.agreeMarketing,
            children = profile.children.toChildItem()
        )
    }

    /**
     * Loads the words the validators reject. A failure is only logged, leaving forbiddenWords at
     * its default, and every later check runs against that default.
     */
    private suspend fun getForbiddenWords() {
        when (val response = getForbiddenWordsUseCase()) {
            is DomainResponse.Success -> {
                val data = response.data as List<String>
                mutableViewState.value = viewState.value.copy(
                    forbiddenWords = data
                )
            }
            is DomainResponse.Failure -> {
                Log.e(TAG, "${response.code}: ${response.message}")
            }
        }
    }

    /**
     * Stores the raw text at once so the field echoes every keystroke. The error changes only when
     * the debounced job runs.
     */
    private fun onFirstNameChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            firstName = input
        )
        validateFirstName(input)
    }

    /**
     * forbiddenWords is read when the job is created, not when it runs. The previous job is
     * cancelled first, so if it has not yet run its block, the older input is never checked. The
     * new job is stored before start() so the next call can cancel it.
     */
    private fun validateFirstName(input: String) {
        val forbiddenWords = mutableViewState.value.forbiddenWords
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                firstNameError = lastNameValidator.validate(
                    input = input,
                    forbiddenWords = forbiddenWords
                )
            )
        }
        debouncedErrorJob?.start()
    }

    /**
     * Same pattern as the first name, using the same validator and the same minimum of 2.
     */
    private fun onLastNameChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            lastName = input
        )
        validateLastName(input)
    }

    private fun validateLastName(input: String) {
        val forbiddenWords = mutableViewState.value.forbiddenWords
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                lastNameError = lastNameValidator.validate(
                    input = input,
                    forbiddenWords = forbiddenWords
                )
            )
        }
        debouncedErrorJob?.start()
    }

    /**
     * Input with any non-digit is ignored entirely, with no state change and no check. Digit input
     * longer than 9 leaves the previous phone in state. Example: with 123456789 shown, an input of
     * 1234567890 keeps 123456789.
     */
    private fun onPhoneNumberChanged(input: String) {
        if (!TextUtils.isDigitsOnly(input)) return

        mutableViewState.value = viewState.value.copy(
            phone = if (input.length <= PHONE_NUMBER_LENGTH) input else viewState.value.phone
        )

        validatePhoneNumber(input)
    }

    /**
     * validateNumber takes no forbidden-word list, unlike the text-field checks.
     */
    private fun validatePhoneNumber(input: String) {
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                phoneError = phoneNumberValidator.validateNumber(input)
            )
        }
        debouncedErrorJob?.start()
    }

    /**
     * No digit filter here, only the 26-character cap. A 27-character paste leaves the field as it
     * was.
     */
    private fun onBankAccountChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            bankAccount = if (input.length <= BANK_ACCOUNT_LENGTH) input else viewState.value.bankAccount
        )

        validateBankAccount(input)
    }

    private fun validateBankAccount(input: String) {
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                bankAccountError = bankAccountValidator.validateNumber(input)
            )
        }
        debouncedErrorJob?.start()
    }

    private fun onStreetChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            street = input
        )
        validateStreet(input)
    }

    /**
     * The street uses inputValidator, whose minimum is 3.
     */
    private fun validateStreet(input: String) {
        val forbiddenWords = mutableViewState.value.forbiddenWords
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                streetError = inputValidator.validate(
                    input = input,
                    forbiddenWords = forbiddenWords
                )
            )
        }
        debouncedErrorJob?.start()
    }

    /**
     * Picking a province invalidates the chosen city, so the city and its search text are cleared
     * before the new province's cities are fetched. The province error is set to Valid directly
     * instead of through a debounced check.
     */
    private fun onVoivodeshipSelected(selected: Province) {
        mutableViewState.value = viewState.value.copy(
            selectedVoivodeship = selected,
            selectedVoivodeshipError = InputValidationResult.Valid,
            selectedCity = null,
            selectedCityName = ""
        )

        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(
                    isLoading = isLoading
                )
            }
        ) {
            // Replaces both cityList and filteredCityList. Until it completes, the lists still
            // hold the previous province's cities.
            getCityList(
                provinceId = selected.id
            )
        }
    }

    /**
     * Keeps only input of at most five digits; anything else leaves the previous value. For
     * example, 12-345 typed with the dash is refused. This keeps postalCode in the digits-only
     * form that prepareUpdateProfileData splits.
     */
    private fun onPostalCodeChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            postalCode = if (TextUtils.isDigitsOnly(input) && input.length <= 5) input else viewState.value.postalCode
        )

        validatePostalCode(input)
    }

    private fun validatePostalCode(input: String) {
        val forbiddenWords = mutableViewState.value.forbiddenWords
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                postalCodeError = postalCodeValidator.validate(
                    input = input,
                    forbiddenWords = forbiddenWords
                )
            )
        }
        debouncedErrorJob?.start()
    }

    private fun onShowPickCityDialog() {
        mutableViewState.value = viewState.value.copy(
            pickCityDialogVisible = true
        )
    }

    private fun onHidePickCityDialog() {
        mutableViewState.value = viewState.value.copy(
            pickCityDialogVisible = false
        )
    }

    /**
     * Updates the search text at once and filters after the debounce. Matching is a
     * case-insensitive substring test on each label: "ow" keeps any label containing "ow" or "OW".
     * An empty input matches every label and restores the full list.
     */
    private fun onCityChanged(input: String) {
        debouncedSearchJob?.cancel()
        mutableViewState.value = viewState.value.copy(
            selectedCityName = input
        )

        debouncedSearchJob = debouncedJob(300L) {
            // cityList is read when the job runs, so cities loaded in the meantime are included.
            val filteredCities = viewState.value.cityList.filter { city ->
                city.label.contains(
                    other = input,
                    ignoreCase = true
                )
            }
            mutableViewState.value = viewState.value.copy(
                filteredCityList = filteredCities
            )
        }
        debouncedSearchJob?.start()
    }

    /**
     * Clears the search text and resets the filtered list to all cities, so the picker opens
     * unfiltered next time. The city error is cleared directly.
     */
    private fun onCitySelected(selected: City) {
        mutableViewState.value = viewState.value.copy(
            selectedCity = selected,
            selectedCityName = "",
            selectedCityError = InputValidationResult.Valid,
            filteredCityList = viewState.value.cityList
        )
    }

    private fun onAboutChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            about = input
        )
        validateAbout(input)
    }

    /**
     * Same debounce pattern as the other text fields, sharing debouncedErrorJob with them.
     */
    private fun validateAbout(input: String) {
        val forbiddenWords = mutableViewState.value.forbiddenWords
        debouncedErrorJob?.cancel()
        debouncedErrorJob = debouncedJob(300L) {
            mutableViewState.value = viewState.value.copy(
                aboutError = aboutValidator.validateOptional(
                    input = input,
                    forbiddenWords = forbiddenWords
                )
            )
        }
        debouncedErrorJob?.start()
    }

    /**
     * Only records the checkbox. The value reaches the server on save as agreeMarketing.
     */
    private fun onMarketingSelected(selected: Boolean) {
        mutableViewState.value = mutableViewState.value.copy(
            marketingSelected = selected
        )
    }

    /**
     * Opens the marketing agreement page; it does not toggle consent.
     */
    private fun onMarketingClicked() {
        mutableNavEvent.trySend(
            ProfileDetailsNavEvent.NavigateStaticPage(
                value = StaticPageType.MARKETING_AGREEMENT
            )
        )
    }

    /**
     * hasErrors from the view state blocks saving up front. Otherwise updateProfile re-checks
     * every field.
     */
    private fun onSaveClicked() {
        if (viewState.value.hasErrors) return
        updateProfile()
    }

    /**
     * Validates all fields from the current state inside the progress block and writes the results
     * into the state. It then decides from that written state whether to call the server. Child
     * items are checked too: a checked Parent needs a gender and a birthdate, a checked Pregnant
     * item needs a gender, and unchecked items always pass.
     */
    private fun updateProfile() {

        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(
                    isLoading = isLoading
                )
            }
        ) {
            with(viewState.value) {
                // Read once so every check below uses the same list.
                val forbiddenWords = mutableViewState.value.forbiddenWords
                // The first name is checked with lastNameValidator, so its minimum is 2.
                val firstNameError = lastNameValidator.validate(
                    input = firstName,
                    forbiddenWords = forbiddenWords
                )
                val lastNameError = lastNameValidator.validate(
                    input = lastName,
                    forbiddenWords = forbiddenWords
                )
                val phoneError = phoneNumberValidator.validateNumber(phone)
                val bankAccountError = bankAccountValidator.validateNumber(bankAccount)
                val streetError = inputValidator.validate(
                    input = street,
                    forbiddenWords = forbiddenWords
                )
                // Province and city have no validator; only their presence is required.
                val voivodeshipError = if (selectedVoivodeship == null) {
                    InputValidationResult.Empty
                } else {
                    InputValidationResult.Valid
                }
                val cityError = if (selectedCity == null) {
                    InputValidationResult.Empty
                } else {
                    InputValidationResult.Valid
                }
                val postalCodeError = postalCodeValidator.validate(
                    input = postalCode,
                    forbiddenWords = forbiddenWords
                )
                val aboutError = aboutValidator.validateOptional(
                    input = about,
                    forbiddenWords = forbiddenWords
                )

                // Example: a checked Parent with a gender and a blank birthdate gets genderError
                // Valid and birthDateError Empty.
                val selectedChildren = children.map { child ->
                    when (child) {
                        is ChildItem.Parent -> {
                            child.copy(
                                genderError = if (child.checked && child.gender == null) {
                                    InputValidationResult.Empty
                                } else {
                                    InputValidationResult.Valid
                                },
                                birthDateError = if (child.checked && child.birthdate.isNullOrBlank()) {
                                    InputValidationResult.Empty
                                } else {
                                    InputValidationResult.Valid
                                }
                            )
                        }
                        is ChildItem.Pregnant -> {
                            child.copy(
                                genderError = if (child.checked && child.gender == null) {
                                    InputValidationResult.Empty
                                } else {
                                    InputValidationResult.Valid
                                }
                            )
                        }
                    }
                }

                // Writing the errors before the checks below matters, because validateFields reads
                // them back from the state.
                mutableViewState.value = viewState.value.copy(
                    firstNameError = firstNameError,
                    lastNameError = lastNameError,
                    phoneError = phoneError,
                    aboutError = aboutError,
                    bankAccountError = bankAccountError,
                    streetError = streetError,
                    selectedVoivodeshipError = voivodeshipError,
                    selectedCityError = cityError,
                    postalCodeError = postalCodeError,
                    children = selectedChildren
                )

                // validateFields returns true when at least one field result is not Valid.
                // validateChildren runs only when the fields pass, and it rewrites the child
                // errors computed above using the same rules. return@withProgressBar leaves the
                // block without calling the server.
                if (validateFields() || validateChildren()) {
                    mutableViewEvent.send(ViewEvent.ShowErrorSnackbar("Niektóre pola zawierają błędne wartości"))
                    return@withProgressBar
                }

                // Built from the state after validation, so it carries the values the checks just
                // accepted.
                val profile = prepareUpdateProfileData()

                // On success, the state is refilled from the profile the server returns and the
                // datastore is then initialised. On failure, the form keeps the user's edits and a
                // snackbar shows the message if there is one.
                when (val response = updateProfileUseCase(profile)) {
                    is DomainResponse.Success -> {
                        populateProfileDetails(response.data as Profile)
                        mutableViewEvent.send(ViewEvent.ShowSnackbar("Zaktualizowano"))
                        initDatastoreUseCase()
                    }
                    is DomainResponse.Failure -> {
                        response.code
                        response.message?.let {
                            mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                            Log.e(TAG, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the form to a Profile for the update call. The street text is sent as both street and
     * address. Only children whose isCompleted() returns true are converted with toChild() and
     * sent.
     */
    private fun prepareUpdateProfileData(): Profile {
        return with(viewState.value) {
            // substring(0, 2) needs at least two characters in postalCode. With 12345 the code
            // sends 12-345.
            Profile(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                agreeMarketing = marketingSelected,
                bankAccount = bankAccount,
                about = about,
                street = street,
                address = street,
                province = selectedVoivodeship?.id,
                city = selectedCity?.id,
                // Postal code is stored as digits only; the API expects "XX-XXX"
                postCode = "${postalCode.substring(0, 2)}-${postalCode.substring(2)}",
                children = children.filter { it.isCompleted() }.map { it.toChild() }
            )
        }
    }

    // Returns true when any field holds a non-valid result
    private fun validateFields(): Boolean {
        // Reads the errors from the state, so it reflects whatever updateProfile wrote just
        // before. Empty counts as a failure like any other non-Valid result.
        with(viewState.value) {
            val fields = listOf(
                firstNameError,
                lastNameError,
                phoneError,
                bankAccountError,
                streetError,
                selectedVoivodeshipError,
                selectedCityError,
                postalCodeError,
                aboutError
            )
            return fields.any { it != InputValidationResult.Valid }
        }
    }

    // Marks child errors in the state and returns true when any checked child is incomplete
    private fun validateChildren(): Boolean {
        // Takes the list before rewriting it. The returned answer is computed from this snapshot,
        // and its error fields play no part.
        val children = viewState.value.children
        mutableViewState.value = mutableViewState.value.copy(
            children = children.map { child ->
                when (child) {
                    is ChildItem.Parent -> {
                        child.copy(
                            genderError = if (child.checked && child.gender == null) {
                                InputValidationResult.Empty
                            } else {
                                InputValidationResult.Valid
                            },
                            birthDateError = if (child.checked && child.birthdate.isNullOrBlank()) {
                                InputValidationResult.Empty
                            } else {
                                InputValidationResult.Valid
                            }
                        )
                    }
                    is ChildItem.Pregnant -> {
                        child.copy(
                            genderError = if (child.checked && child.gender == null) {
                                InputValidationResult.Empty
                            } else {
                                InputValidationResult.Valid
                            }
                        )
                    }
                }
            }
        )

        // Example: a checked Parent with a gender but a blank birthdate gives true. An unchecked
        // Parent with nothing filled gives false.
        return children.any { child ->
            when (child) {
                is ChildItem.Parent -> child.checked && (child.birthdate.isNullOrBlank() || child.gender == null)
                is ChildItem.Pregnant -> child.checked && child.gender == null
            }
        }
    }

    /**
     * Not suspend: it starts its own withProgressBar, so init does not wait for it before loading
     * the profile. Each Province is wrapped for the dropdown with its name as label.
     */
    private fun getProvinceList() {
        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(
                    isLoading = isLoading
                )
            }
        ) {
            when (val response = getProvinceListUseCase()) {
                is DomainResponse.Success -> {
                    val data = response.data as List<Province>
                    // An existing selection wins. Otherwise the province is picked by
                    // profileProvinceId, which is still null if the profile has not loaded,
                    // leaving the choice to populateProfileDetails.
                    mutableViewState.value = viewState.value.copy(
                        voivodeshipList = data.map {
                            MenuItemWrapper(
                                label = it.name,
                                item = it
                            )
                        },
                        selectedVoivodeship = viewState.value.selectedVoivodeship ?: data.find { it.id == profileProvinceId },
                    )
                }
                is DomainResponse.Failure -> {
                    response.code
                    response.message?.let {
                        mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                        Log.e(TAG, it)
                    }
                }
            }
        }
    }

    /**
     * Suspend so callers can await it; getProfileDetails relies on that to have the city list
     * before matching the profile's city. Failures show the message but, unlike the other loaders,
     * do not log it.
     */
    private suspend fun getCityList(provinceId: Int) {
        when (val response = getCitiesForProvinceUseCase(provinceId)) {
            is DomainResponse.Success -> {
                val data = response.data as List<City>
                val cities = data.map {
                    MenuItemWrapper(
                        label = it.name,
                        item = it
                    )
                }

                mutableViewState.value = viewState.value.copy(
                    cityList = cities,
                    filteredCityList = cities
                )
            }
            is DomainResponse.Failure -> {
                response.code
                response.message?.let {
                    mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                }
            }
        }
    }

    /**
     * Only the Parent with the matching id changes. Checking keeps its data. Unchecking replaces
     * it with a ChildItem.Parent() built from defaults, so its name, gender, birthdate, errors and
     * id are all reset.
     */
    private fun onHaveKidClicked(id: Int, checked: Boolean) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Parent && it.id == id) {
                    if (checked) {
                        it.copy(
                            checked = true
                        )
                    } else {
                        ChildItem.Parent()
                    }
                } else {
                    it
                }
            }
        )
    }

    /**
     * Applies to every Pregnant item. Unchecking clears the gender, so checking again starts
     * without one; genderError is left unchanged.
     */
    private fun onPregnantClicked(checked: Boolean) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Pregnant) {
                    it.copy(
                        checked = checked,
                        gender = if (checked) it.gender else null
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * Picking a gender clears that item's gender error immediately.
     */
    private fun onGenderPregnantSelected(gender: Gender) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Pregnant) {
                    it.copy(
                        gender = gender,
                        genderError = InputValidationResult.Valid
                    )
                } else {
                    it
                }
            }
        )
    }

    private fun onGenderParentSelected(id: Int, gender: Gender) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Parent && it.id == id) {
                    it.copy(
                        gender = gender,
                        genderError = InputValidationResult.Valid
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * The child name has no validation and no error field.
     */
    private fun onChildNameChanged(id: Int, name: String) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Parent && it.id == id) {
                    it.copy(
                        name = name
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * datePickerData holds the Parent being edited. onBirthDateSelected and
     * onBirthDateDialogDismissed both reset it to null.
     */
    private fun onBirthDateClicked(item: ChildItem.Parent) {
        mutableViewState.value = viewState.value.copy(
            datePickerData = item
        )
    }

    /**
     * date is in milliseconds and is turned into the stored birthdate text by millisToDate. The
     * error is cleared and datePickerData reset in the same copy.
     */
    private fun onBirthDateSelected(id: Int, date: Long) {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children.map {
                if (it is ChildItem.Parent && it.id == id) {
                    it.copy(
                        birthdate = date.millisToDate(),
                        birthDateError = InputValidationResult.Valid
                    )
                } else {
                    it
                }
            },
            datePickerData = null
        )
    }

    private fun onBirthDateDialogDismissed() {
        mutableViewState.value = viewState.value.copy(
            datePickerData = null
        )
    }

    /**
     * A new Parent gets an id one above the highest Parent id, or 0 when none exist, and starts
     * checked. Example: ids 0 and 2 give 3. Pregnant items are not counted.
     */
    private fun onAddChildClicked() {
        mutableViewState.value = viewState.value.copy(
            children = viewState.value.children + ChildItem.Parent(
                id = (viewState.value.children.filterIsInstance<ChildItem.Parent>().maxOfOrNull { it.id } ?: -1) + 1,
                checked = true
            )
        )
    }

    /**
     * Drops every Parent with that id and keeps Pregnant items. If no Parent remains, a default
     * one is added, so at least one Parent row is left after any removal.
     */
    private fun onChildRemoveClicked(id: Int) {
        val tmpChildren = viewState.value.children.filterNot { it is ChildItem.Parent && it.id == id }.toMutableList()

        if (tmpChildren.none { it is ChildItem.Parent }) {
            tmpChildren.add(ChildItem.Parent())
        }

        mutableViewState.value = viewState.value.copy(
            children = tmpChildren
        )
    }

    private fun onAboutUsClicked() {
        mutableNavEvent.trySend(
            ProfileDetailsNavEvent.NavigateStaticPage(
                value = StaticPageType.ABOUT_US
            )
        )
    }

    private fun onContactClicked() {
        mutableNavEvent.trySend(ProfileDetailsNavEvent.NavigateContact)
    }

    private fun onChangePasswordClicked() {
        mutableNavEvent.trySend(ProfileDetailsNavEvent.NavigateChangePassword)
    }

    private fun onFaqClicked() {
        mutableNavEvent.trySend(ProfileDetailsNavEvent.NavigateFaq)
    }

    /**
     * Only shows the confirmation. Logging out waits for onLogOutConfirmClicked.
     */
    private fun onLogOutClicked() {
        mutableViewState.value = viewState.value.copy(
            logoutDialogVisible = true
        )
    }

    private fun onLogOutDismissed() {
        mutableViewState.value = viewState.value.copy(
            logoutDialogVisible = false
        )
    }

    /**
     * The dialog is hidden right after the work is started, without waiting for its result.
     */
    private fun onLogOutConfirmClicked() {
        logOutLogic()
        mutableViewState.value = viewState.value.copy(
            logoutDialogVisible = false
        )
    }

    /**
     * On success, the local datastore is cleared before the splash request is sent. On failure,
     * the user stays on the screen and sees a snackbar if a message exists.
     */
    private fun logOutLogic() {
        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(
                    isLoading = isLoading
                )
            }
        ) {
            when (val response = logOutUseCase()) {
                is DomainResponse.Success -> {
                    val data = response.data as Unit
                    clearDatastoreUseCase()
                    mutableNavEvent.trySend(ProfileDetailsNavEvent.NavigateSplash)
                }
                is DomainResponse.Failure -> {
                    response.code
                    response.message?.let {
                        mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                    }
                }
            }
        }
    }

    /**
     * Same two-step confirmation as log-out, with its own visibility flag.
     */
    private fun onDeleteAccountClicked() {
        mutableViewState.value = mutableViewState.value.copy(
            deleteAccountDialogVisible = true
        )
    }

    private fun onDeleteAccountDismissed() {
        mutableViewState.value = mutableViewState.value.copy(
            deleteAccountDialogVisible = false
        )
    }

    private fun onDeleteAccountConfirmationClicked() {
        deleteAccountLogic()
        mutableViewState.value = mutableViewState.value.copy(
            deleteAccountDialogVisible = false
        )
    }

    /**
     * Mirrors logOutLogic: on success it clears the datastore and requests the splash screen.
     */
    private fun deleteAccountLogic() {
        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(
                    isLoading = isLoading
                )
            }
        ) {
            when (val response = deleteAccountUseCase()) {
                is DomainResponse.Success -> {
                    val data = response.data as Unit
                    clearDatastoreUseCase()
                    mutableNavEvent.trySend(ProfileDetailsNavEvent.NavigateSplash)
                }
                is DomainResponse.Failure -> {
                    response.code
                    response.message?.let {
                        mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                    }
                }
            }
        }
    }

    /**
     * Each static-page handler differs only in the StaticPageType it sends.
     */
    private fun onPricingClicked() {
        mutableNavEvent.trySend(
            ProfileDetailsNavEvent.NavigateStaticPage(
                value = StaticPageType.PRICING
            )
        )
    }

    private fun onPrivacyPolicyClicked() {
        mutableNavEvent.trySend(
            ProfileDetailsNavEvent.NavigateStaticPage(
                value = StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY
            )
        )
    }

    /**
     * Every user input the screen reports; onUiAction maps each one to a handler. Child actions
     * carry the Parent id that the handlers match against.
     */
    sealed interface UiAction {
        data class OnFirstNameChanged(val input: String) : UiAction
        data class OnLastNameChanged(val input: String) : UiAction
        data class OnPhoneChanged(val input: String) : UiAction
        data class OnBankAccountChanged(val input: String) : UiAction
        data class OnStreetChanged(val input: String) : UiAction
        data class OnVoivodeshipSelected(val selected: Province) : UiAction
        data class OnPostalCodeChanged(val input: String) : UiAction
        data class OnCityChanged(val input: String) : UiAction
        data class OnCitySelected(val selected: City) : UiAction
        object OnShowPickCityDialog : UiAction
        object OnHidePickCityDialog : UiAction
        data class OnAboutChanged(val input: String) : UiAction
        data class OnMarketingSelected(val selected: Boolean) : UiAction
        object OnMarketingClicked : UiAction
        data class OnPregnantClicked(val checked: Boolean) : UiAction
        data class OnHaveKidClicked(val id: Int, val checked: Boolean) : UiAction
        data class OnGenderPregnantSelected(val gender: Gender) : UiAction
        data class OnGenderParentSelected(val id: Int, val gender: Gender) : UiAction
        data class OnChildRemoveClicked(val id: Int) : UiAction
        data class OnChildNameChanged(val childId: Int, val input: String) : UiAction
        data class OnBirthDateClicked(val item: ChildItem.Parent) : UiAction
        /**
         * date is in milliseconds and is converted by millisToDate.
         */
        data class OnBirthDateSelected(val childId: Int, val date: Long) : UiAction
        object OnBirthDateDialogDismissed : UiAction
        object OnAddChildClicked : UiAction
        object OnSaveClicked : UiAction
        object OnChangePasswordClicked : UiAction
        object OnAboutUsClicked : UiAction
        object OnFaqClicked : UiAction
        object OnPrivacyPolicyClicked : UiAction
        object OnPricingClicked : UiAction
        object OnContactClicked : UiAction
        object OnLogOutClicked : UiAction
        object OnLogOutDialogDismissed : UiAction
        object OnLogOutDialogConfirmationClicked : UiAction
        object OnDeleteAccountClicked : UiAction
        object OnDeleteAccountDialogDismissed : UiAction
        object OnDeleteAccountDialogConfirmationClicked : UiAction
    }

    /**
     * Snackbar requests sent through viewEvent. The error variant is used for validation failures
     * and failed server calls, and the plain one for a successful save.
     */
    sealed interface ViewEvent {
        data class ShowSnackbar(val message: String) : ViewEvent
        data class ShowErrorSnackbar(val message: String) : ViewEvent
    }

}

/** Listener that ignores visibility changes. */
internal val ignoreVisibilityChange: (Boolean) -> Unit = {}
