/*
 * Builds LoginViewModel instances from a LoginUserUseCase provider plus an Application passed at
 * call time.
 */
package pl.pritalia.activity.login;

import android.app.Application;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.auth.LoginUserUseCase;

public final class LoginViewModel_Factory {
  private final Provider<LoginUserUseCase> loginUserUseCaseProvider;

  public LoginViewModel_Factory(Provider<LoginUserUseCase> loginUserUseCaseProvider) {
    this.loginUserUseCaseProvider = loginUserUseCaseProvider;
  }

  public LoginViewModel get(Application app) {
    // A use case is fetched from the provider on every call, then combined with the caller's
    // Application; newInstance can be used instead when both are already at hand.
    return newInstance(loginUserUseCaseProvider.get(), app);
  }

  public static LoginViewModel_Factory create(
      Provider<LoginUserUseCase> loginUserUseCaseProvider) {
    return new LoginViewModel_Factory(loginUserUseCaseProvider);
  }

  public static LoginViewModel newInstance(LoginUserUseCase loginUserUseCase, Application app) {
    return new LoginViewModel(loginUserUseCase, app);
  }
}
