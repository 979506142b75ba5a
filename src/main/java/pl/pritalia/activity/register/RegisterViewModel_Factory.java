/*
 * Builds RegisterViewModel objects. The use case comes from a stored Provider and the Application
 * comes from the caller of get.
 */
package pl.pritalia.activity.register;

import android.app.Application;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.auth.RegisterUserUseCase;

public final class RegisterViewModel_Factory {
  private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;

  public RegisterViewModel_Factory(Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    this.registerUserUseCaseProvider = registerUserUseCaseProvider;
  }

  public RegisterViewModel get(Application application) {
    // A fresh get on the provider runs at every call. The model is then built through newInstance,
    // which callers that already hold a use case can also call directly.
    return newInstance(registerUserUseCaseProvider.get(), application);
  }

  public static RegisterViewModel_Factory create(
      Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    return new RegisterViewModel_Factory(registerUserUseCaseProvider);
  }

  public static RegisterViewModel newInstance(RegisterUserUseCase registerUserUseCase,
      Application application) {
    return new RegisterViewModel(registerUserUseCase, application);
  }
}
