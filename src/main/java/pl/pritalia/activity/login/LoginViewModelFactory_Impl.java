/*
 * Implements LoginViewModelFactory by passing the Application to a LoginViewModel_Factory, which
 * adds the use case. The static create wraps one instance in a provider that returns that same
 * instance each time.
 */
package pl.pritalia.activity.login;

import android.app.Application;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginViewModelFactory_Impl implements LoginViewModelFactory {
  private final LoginViewModel_Factory delegateFactory;

  LoginViewModelFactory_Impl(LoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginViewModel create(Application app) {
    return delegateFactory.get(app);
  }

  public static Provider<LoginViewModelFactory> create(LoginViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginViewModelFactory_Impl(delegateFactory));
  }
}
