/*
 * Sets the loginViewModelFactory field of a LoginActivity. injectMembers pulls one factory from
 * the held provider and hands it to the static setter, which can also be called directly with a
 * ready factory.
 */
package pl.pritalia.activity.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

  public LoginActivity_MembersInjector(Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    this.loginViewModelFactoryProvider = loginViewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(loginViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Calls get on each injection, so whether activities share one factory depends on the
    // provider's scope.
    injectLoginViewModelFactory(instance, loginViewModelFactoryProvider.get());
  }

  public static void injectLoginViewModelFactory(LoginActivity instance,
      LoginViewModelFactory loginViewModelFactory) {
    instance.loginViewModelFactory = loginViewModelFactory;
  }
}
