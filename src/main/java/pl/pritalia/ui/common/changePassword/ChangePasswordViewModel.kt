/*
 * Backs the change-password screen. UI actions come in through onUiAction and are applied to an
 * immutable ChangePasswordViewState held in a StateFlow. Each text change also schedules a
 * debounced check that writes field errors back into that state. Two InputValidator instances
 * check the old and new password, and the confirmation is compared against the new password. On
 * submit the current input is checked again, the use case is called, and its result is sent as a
 * one-off navigation or snackbar event through a buffered channel.
 */
package pl.pritalia.ui.common.changePassword

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.usecase.ChangePasswordUseCase
import pl.pritalia.ui.util.utils.extensions.debouncedJob
import pl.pritalia.ui.util.utils.extensions.withProgressBar
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.InputValidator

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val oldPasswordValidator: InputValidator,
    private val newPasswordValidator: InputValidator
) : ViewModel() {

    companion object {
        /**
         * Applied to both validators in init, so it holds before any input is checked.
         */
        private const val MIN_PASSWORD_LENGTH = 6
    }

    /**
     * Every write replaces the whole state with a copy of the latest value, so fields set by other
     * handlers are kept.
     */
    private val mutableViewState: MutableStateFlow<ChangePasswordViewState> =
        MutableStateFlow(ChangePasswordViewState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * With a buffered channel, send suspends only when the buffer is full. receiveAsFlow hands
     * each event to a single collector, so a navigation is not replayed to a later collector.
     */
    private val mutableNavEvent: Channel<NavEvent> = Channel(Channel.BUFFERED)
    val navEvent = mutableNavEvent.receiveAsFlow()

    private val mutableViewEvent: Channel<ViewEvent> = Channel(Channel.BUFFERED)
    val viewEvent = mutableViewEvent.receiveAsFlow()

    /**
     * One job is shared by the new password and confirmation fields, so typing in either cancels a
     * still-pending check for the other. The old password has its own job.
     */
    private var debouncedErrorJog: Job? = null
    /**
     * Replaced on each old-password edit, so only the check for the latest text reaches the state.
     */
    private var debouncedOldPasswordErrorJob: Job? = null

    init {
        oldPasswordValidator.minLength = MIN_PASSWORD_LENGTH
        newPasswordValidator.minLength = MIN_PASSWORD_LENGTH
    }

    /**
     * Each action maps to exactly one handler. Text changes update state and then validate,
     * visibility clicks only flip a flag, and OnChangeClicked may start the request.
     */
    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnOldPasswordChanged -> onOldPasswordChanged(action.input)
            is UiAction.OnNewPasswordChanged -> onNewPasswordChanged(action.input)
            is UiAction.OnNewPasswordConfirmationChanged -> onNewPasswordConfirmationChanged(
                action.input
            )

            UiAction.OnShowOldPasswordClicked -> onShowOldPasswordClicked()
            UiAction.OnShowNewPasswordClicked -> onShowNewPasswordClicked()
            UiAction.OnShowNewPasswordConfirmationClicked -> onShowNewPasswordConfirmationClicked()
            UiAction.OnChangeClicked -> onChangeClicked()
        }
    }

    private fun onOldPasswordChanged(input: String) {
        // The text is stored at once so the field shows it, while the error waits for the
        // debounced check.
        mutableViewState.value = mutableViewState.value.copy(oldPassword = input)
        validateOldPassword(input)
    }

    private fun onNewPasswordChanged(input: String) {
        mutableViewState.value = mutableViewState.value.copy(newPassword = input)
        validateNewPassword(input)
    }

    private fun onNewPasswordConfirmationChanged(input: String) {
        mutableViewState.value = mutableViewState.value.copy(newPasswordConfirmation = input)
        validateNewPasswordConfirmation(input)
    }

    private fun onShowOldPasswordClicked() {
        val state = mutableViewState.value
        // Toggling reads and writes the same snapshot, so two quick clicks end where they started.
        mutableViewState.value = state.copy(oldPasswordVisible = !state.oldPasswordVisible)
    }

    private fun onShowNewPasswordClicked() {
        val state = mutableViewState.value
        mutableViewState.value = state.copy(newPasswordVisible = !state.newPasswordVisible)
    }

    private fun onShowNewPasswordConfirmationClicked() {
        val state = mutableViewState.value
        mutableViewState.value = state.copy(newPasswordConfirmationVisible = !state.newPasswordConfirmationVisible)
    }


    private fun onChangeClicked() {
        // Errors are set only after the 300 ms debounce, so the current input is also checked here.
        val state = viewState.value
        // Any one condition blocks the request. For example, newPassword "secret1" with
        // confirmation "secret2" returns here even if no mismatch error is shown yet. Like the
        // debounced check, the old password is rejected only when it is Empty.
        if (state.hasErrors ||
            oldPasswordValidator.validatePassword(state.oldPassword) is InputValidationResult.Empty ||
            newPasswordValidator.validatePassword(state.newPassword) != InputValidationResult.Valid ||
            state.newPassword != state.newPasswordConfirmation
        ) {
            return
        }
        changePasswordLogic()
    }

    private fun changePasswordLogic() {
        // The indicator lambda stores the Boolean it receives in isLoading. The block reads both
        // passwords from viewState when it runs.
        withProgressBar(
            indicator = { state -> mutableViewState.value = mutableViewState.value.copy(isLoading = state) },
            block = {
                val oldPassword = viewState.value.oldPassword
                val newPassword = viewState.value.newPassword

                when (val response = changePasswordUseCase(oldPassword, newPassword)) {
                    is DomainResponse.Success -> mutableNavEvent.send(NavEvent.NavigateBack)
                    is DomainResponse.Failure -> response.message?.let {
                        // A failure with a null message sends no event, and the screen stays as it
                        // is.
                        when {
                            response.code >= 400 -> {
                                mutableViewEvent.send(ViewEvent.ShowErrorSnackbar(it))
                            }

                            else -> {
                                // A failure code below 400 gets the same outcome as Success (a
                                // snackbar and then NavigateBack), so the snackbar is sent before
                                // navigation.
                                mutableViewEvent.send(ViewEvent.ShowSnackbar("Pomyślnie zmieniono hasło"))
                                mutableNavEvent.send(NavEvent.NavigateBack)
                            }
                        }
                    }
                }
            }
        )

    }

    private fun validateOldPassword(input: String) {
        // Cancelling first means that after typing "ab" and then "abc" within 300 ms, only "abc"
        // is validated.
        debouncedOldPasswordErrorJob?.cancel()
        debouncedOldPasswordErrorJob = debouncedJob(
            delay = 300L,
            debouncedLogic = {
                oldPasswordValidator.validatePassword(input).let {
                    // Only an empty old password sets an error here. Other results clear the
                    // previous error.
                    mutableViewState.value = mutableViewState.value.copy(
                        oldPasswordError = if (it is InputValidationResult.Empty) it else InputValidationResult.Valid
                    )
                }
            }
        )
        // Started explicitly after being stored, so a later edit can cancel it through the field.
        debouncedOldPasswordErrorJob?.start()
    }

    private fun validateNewPassword(input: String) {
        debouncedErrorJog?.cancel()
        // Replacing the shared job also drops a pending confirmation check. That is harmless
        // because this check recomputes both error fields.
        debouncedErrorJog = debouncedJob(
            delay = 300L,
            debouncedLogic = {
                val result = newPasswordValidator.validatePassword(input)
                val passwordsIdentical = input == viewState.value.newPasswordConfirmation
                when {
                    // Validity is checked before matching. With input "abc" failing validation and
                    // confirmation "xyz", the new password shows its own error and the
                    // confirmation error is cleared, so a mismatch appears only once the new
                    // password is valid.
                    result != InputValidationResult.Valid -> {
                        mutableViewState.value = mutableViewState.value.copy(
                            newPasswordError = result,
                            newPasswordConfirmationError = InputValidationResult.Valid
                        )
                    }

                    // The captured input is compared with the confirmation as it is when the job
                    // runs, not as it was when the key was pressed.
                    !passwordsIdentical -> {
                        mutableViewState.value = mutableViewState.value.copy(
                            newPasswordError = InputValidationResult.PasswordMismatch,
                            newPasswordConfirmationError = InputValidationResult.PasswordMismatch
                        )
                    }

                    else -> {
                        mutableViewState.value = mutableViewState.value.copy(
                            newPasswordError = result,
                            newPasswordConfirmationError = InputValidationResult.Valid
                        )
                    }
                }
            }
        )
        debouncedErrorJog?.start()
    }

    private fun validateNewPasswordConfirmation(input: String) {
        debouncedErrorJog?.cancel()
        // This check re-validates the stored new password too, so both errors are still set after
        // it cancels a pending new-password check.
        debouncedErrorJog = debouncedJob(
            delay = 300L,
            debouncedLogic = {
                val result = newPasswordValidator.validatePassword(viewState.value.newPassword)
                val passwordsIdentical = viewState.value.newPassword == input
                when {
                    // Matching is checked first here, so a mismatch hides any validity error of
                    // the new password.
                    !passwordsIdentical -> {
                        mutableViewState.value = mutableViewState.value.copy(
                            newPasswordError = InputValidationResult.PasswordMismatch,
                            newPasswordConfirmationError = InputValidationResult.PasswordMismatch
                        )
                    }

                    else -> {
                        // When both fields match, the new password gets its own validation result
                        // and the confirmation error is cleared.
                        mutableViewState.value = mutableViewState.value.copy(
                            newPasswordError = result,
                            newPasswordConfirmationError = InputValidationResult.Valid
                        )
                    }
                }
            }
        )
        debouncedErrorJog?.start()
    }

    /**
     * Parameterised actions are data classes carrying the field text; clicks are singletons, so
     * the when in onUiAction compares them without is.
     */
    interface UiAction {
        data class OnOldPasswordChanged(val input: String) : UiAction

        data class OnNewPasswordChanged(val input: String) : UiAction

        data class OnNewPasswordConfirmationChanged(val input: String) : UiAction

        object OnShowOldPasswordClicked : UiAction

        object OnShowNewPasswordClicked : UiAction

        object OnShowNewPasswordConfirmationClicked : UiAction

        object OnChangeClicked : UiAction
    }

    /**
     * NavigateBack is the only navigation this ViewModel sends, after a Success or a Failure with
     * code below 400.
     */
    interface NavEvent {
        object NavigateBack : NavEvent
    }

    /**
     * ShowErrorSnackbar carries the server message for codes 400 and above, and ShowSnackbar
     * carries the fixed text sent before navigating back.
     */
    interface ViewEvent {
        data class ShowSnackbar(val message: String) : ViewEvent
        data class ShowErrorSnackbar(val message: String) : ViewEvent
    }
}
