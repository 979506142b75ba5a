/*
 * Creates ChangePasswordViewModel objects for Dagger from three providers: one for
 * ChangePasswordUseCase and two for InputValidator, told apart only by the field each fills. get()
 * resolves all three and passes them in constructor order to newInstance, which calls the
 * ViewModel constructor directly.
 */
package pl.pritalia.ui.common.changePassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.ChangePasswordUseCase;
import pl.pritalia.ui.util.utils.validators.InputValidator;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  /**
   * Both validator providers have the type InputValidator, so the compiler cannot catch the old
   * and new ones being given in swapped order.
   */
  private final Provider<InputValidator> oldPasswordValidatorProvider;

  private final Provider<InputValidator> newPasswordValidatorProvider;

  public ChangePasswordViewModel_Factory(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<InputValidator> oldPasswordValidatorProvider,
      Provider<InputValidator> newPasswordValidatorProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.oldPasswordValidatorProvider = oldPasswordValidatorProvider;
    this.newPasswordValidatorProvider = newPasswordValidatorProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The order of the arguments (use case, old validator, new validator) must match newInstance's
    // parameters, and a mix-up of the two validators still compiles.
    return newInstance(changePasswordUseCaseProvider.get(), oldPasswordValidatorProvider.get(), newPasswordValidatorProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<InputValidator> oldPasswordValidatorProvider,
      Provider<InputValidator> newPasswordValidatorProvider) {
    // Only stores the providers; none is resolved until get().
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider, oldPasswordValidatorProvider, newPasswordValidatorProvider);
  }

  public static ChangePasswordViewModel newInstance(ChangePasswordUseCase changePasswordUseCase,
      InputValidator oldPasswordValidator, InputValidator newPasswordValidator) {
    return new ChangePasswordViewModel(changePasswordUseCase, oldPasswordValidator, newPasswordValidator);
  }
}
