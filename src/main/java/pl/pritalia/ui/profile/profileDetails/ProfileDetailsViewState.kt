/*
 * Holds the whole immutable state of the profile details form: field values, a validation result
 * for each editable field, the voivodeship and city pick lists, the children entries, and the
 * flags that show dialogs. Each update makes a new instance with copy, so the three derived values
 * at the end are worked out again from the constructor values every time.
 */
package pl.pritalia.ui.profile.profileDetails

import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.ui.util.components.menus.MenuItemWrapper
import pl.pritalia.ui.util.utils.validators.InputValidationResult

/**
 * A default instance is an empty form with no errors, not loading, no dialogs open and a limit of
 * 15 children.
 */
data class ProfileDetailsViewState(
    val isLoading: Boolean = false,
    val login: String = "",
    val email: String = "",
    val firstName: String = "",
    val firstNameError: InputValidationResult = InputValidationResult.Valid,
    val lastName: String = "",
    val lastNameError: InputValidationResult = InputValidationResult.Valid,
    val phone: String = "",
    val phoneError: InputValidationResult = InputValidationResult.Valid,
    val about: String = "",
    val aboutError: InputValidationResult = InputValidationResult.Valid,
    val bankAccount: String = "",
    val bankAccountError: InputValidationResult = InputValidationResult.Valid,
    val street: String = "",
    val streetError: InputValidationResult = InputValidationResult.Valid,
    val selectedVoivodeship: Province? = null,
    val selectedVoivodeshipError: InputValidationResult = InputValidationResult.Valid,
    val voivodeshipList: List<MenuItemWrapper<Province>> = emptyList(),
    val postalCode: String = "",
    val postalCodeError: InputValidationResult = InputValidationResult.Valid,
    val selectedCity: City? = null,
    val selectedCityName: String = "",
    val pickCityDialogVisible: Boolean = false,
    val selectedCityError: InputValidationResult = InputValidationResult.Valid,
    val cityList: List<MenuItemWrapper<City>> = emptyList(),
    val filteredCityList: List<MenuItemWrapper<City>> = emptyList(),
    val marketingSelected: Boolean = false,
    val children: List<ChildItem> = emptyList(),
    val childrenLimit: Int = 15,
    val forbiddenWords: List<String> = emptyList(),
    val datePickerData: ChildItem.Parent? = null,
    val logoutDialogVisible: Boolean = false,
    val deleteAccountDialogVisible: Boolean = false
) {
    // This is true as soon as any one of the nine error fields is not Valid. Login, email and the
    // marketing flag have no error field, so they never affect it.
    val hasErrors: Boolean =
            firstNameError != InputValidationResult.Valid ||
            lastNameError != InputValidationResult.Valid ||
            phoneError != InputValidationResult.Valid ||
            aboutError != InputValidationResult.Valid ||
            bankAccountError != InputValidationResult.Valid ||
            streetError != InputValidationResult.Valid ||
            selectedVoivodeshipError != InputValidationResult.Valid ||
            postalCodeError != InputValidationResult.Valid ||
            selectedCityError != InputValidationResult.Valid

    // With an empty children list, lastOrNull gives null, so the button stays hidden. It shows
    // only when the last child reports isCompleted().
    val addChildButtonVisible = children.lastOrNull()?.isCompleted() ?: false
    // With the default limit of 15, 14 children leave the button enabled and 15 disable it. This
    // check is separate from the visibility check above.
    val addChildButtonEnabled = children.size < childrenLimit
}
