/*
 * Implements LoginOrRegisterFactory by passing the Application and Intent straight to a
 * LoginOrRegisterViewModel_Factory.
 */
package pl.pritalia.activity.loginOrRegister;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginOrRegisterFactory_Impl implements LoginOrRegisterFactory {
  private final LoginOrRegisterViewModel_Factory delegateFactory;

  LoginOrRegisterFactory_Impl(LoginOrRegisterViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginOrRegisterViewModel create(Application app, Intent intent) {
    return delegateFactory.get(app, intent);
  }

  public static Provider<LoginOrRegisterFactory> create(
      LoginOrRegisterViewModel_Factory delegateFactory) {
    // The provider returns this one wrapper every time, so every request shares the same delegate
    // factory.
    return InstanceFactory.create(new LoginOrRegisterFactory_Impl(delegateFactory));
  }
}
