/*
 * Adapts RegisterViewModel_Factory to the RegisterViewModelFactory interface. create forwards the
 * caller's Application to the delegate, and the delegate supplies the use case itself.
 */
package pl.pritalia.activity.register;

import android.app.Application;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegisterViewModelFactory_Impl implements RegisterViewModelFactory {
  private final RegisterViewModel_Factory delegateFactory;

  RegisterViewModelFactory_Impl(RegisterViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegisterViewModel create(Application application) {
    return delegateFactory.get(application);
  }

  public static Provider<RegisterViewModelFactory> create(RegisterViewModel_Factory delegateFactory)  {
    // The returned provider wraps this one adapter, so every get on it yields the same object.
    return InstanceFactory.create(new RegisterViewModelFactory_Impl(delegateFactory));
  }
}
