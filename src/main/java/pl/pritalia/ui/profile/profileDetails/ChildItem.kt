/*
 * Models one child entry in the profile form, either an expected child or a born one, with
 * per-field validation results and a checked flag.
 */
package pl.pritalia.ui.profile.profileDetails

import pl.pritalia.domain.profile.model.Gender
import pl.pritalia.ui.util.utils.validators.InputValidationResult

sealed class ChildItem {

    abstract fun isCompleted(): Boolean
    abstract val hasErrors: Boolean

    data class Pregnant(
        val id: Int? = null,
        val uuid: Int? = null,
        val gender: Gender? = null,
        val genderError: InputValidationResult = InputValidationResult.Valid,
        val checked: Boolean = false
    ) : ChildItem() {
        override fun isCompleted(): Boolean = checked && gender != null
        override val hasErrors: Boolean
            get() = genderError != InputValidationResult.Valid
    }

    data class Parent(
        val id: Int = 0,
        val uuid: Int? = null,
        val gender: Gender? = null,
        val genderError: InputValidationResult = InputValidationResult.Valid,
        val name: String? = null,
        val birthdate: String? = null,
        val birthDateError: InputValidationResult = InputValidationResult.Valid,
        val checked: Boolean = false
    ) : ChildItem() {
        /**
         * Requires a non-blank birthdate as well as a gender, so a checked entry whose birthdate
         * holds only spaces is not completed; the name is never checked.
         */
        override fun isCompleted(): Boolean =
            checked && gender != null && birthdate != null && birthdate.isNotBlank()

        /**
         * This does not depend on isCompleted, so an entry that is not checked can still report
         * errors.
         */
        override val hasErrors: Boolean
            get() = genderError != InputValidationResult.Valid || birthDateError != InputValidationResult.Valid
    }

}
