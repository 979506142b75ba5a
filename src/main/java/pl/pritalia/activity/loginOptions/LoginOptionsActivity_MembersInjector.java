/*
 * Fills the loginOptionsViewModelFactory field of a LoginOptionsActivity. injectMembers takes one
 * factory from the provider given at construction and passes it to the static setter. The setter
 * writes the field directly, so that field cannot be private and must be reachable from this
 * package.
 */
package pl.pritalia.activity.loginOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOptionsActivity_MembersInjector implements MembersInjector<LoginOptionsActivity> {
  private final Provider<LoginOptionsViewModelFactory> loginOptionsViewModelFactoryProvider;

  public LoginOptionsActivity_MembersInjector(
      Provider<LoginOptionsViewModelFactory> loginOptionsViewModelFactoryProvider) {
    this.loginOptionsViewModelFactoryProvider = loginOptionsViewModelFactoryProvider;
  }

  public static MembersInjector<LoginOptionsActivity> create(
      Provider<LoginOptionsViewModelFactory> loginOptionsViewModelFactoryProvider) {
    return new LoginOptionsActivity_MembersInjector(loginOptionsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginOptionsActivity instance) {
    // One provider call is made per injected activity.
    injectLoginOptionsViewModelFactory(instance, loginOptionsViewModelFactoryProvider.get());
  }

  public static void injectLoginOptionsViewModelFactory(LoginOptionsActivity instance,
      LoginOptionsViewModelFactory loginOptionsViewModelFactory) {
    instance.loginOptionsViewModelFactory = loginOptionsViewModelFactory;
  }
}
