/*
 * Implements LoginOptionsViewModelFactory by forwarding the Application to a
 * LoginOptionsViewModel_Factory.
 */
package pl.pritalia.activity.loginOptions;

import android.app.Application;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginOptionsViewModelFactory_Impl implements LoginOptionsViewModelFactory {
  private final LoginOptionsViewModel_Factory delegateFactory;

  LoginOptionsViewModelFactory_Impl(LoginOptionsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginOptionsViewModel create(Application application) {
    return delegateFactory.get(application);
  }

  public static Provider<LoginOptionsViewModelFactory> create(
      LoginOptionsViewModel_Factory delegateFactory) {
    // Wraps a single instance, so the returned provider hands out that same object on every get,
    // and all of its callers share one delegate.
    return InstanceFactory.create(new LoginOptionsViewModelFactory_Impl(delegateFactory));
  }
}
