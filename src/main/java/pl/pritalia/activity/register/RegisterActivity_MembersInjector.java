/*
 * Fills the registerViewModelFactory field of a RegisterActivity. The constructor and create only
 * store a Provider. Each injectMembers call takes a factory from that provider and passes it to
 * the static setter, which other code can also call with a factory it already holds.
 */
package pl.pritalia.activity.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterViewModelFactory> registerViewModelFactoryProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterViewModelFactory> registerViewModelFactoryProvider) {
    this.registerViewModelFactoryProvider = registerViewModelFactoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterViewModelFactory> registerViewModelFactoryProvider) {
    return new RegisterActivity_MembersInjector(registerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // get is called once per injection, so whether activities share one factory depends on the
    // provider passed in.
    injectRegisterViewModelFactory(instance, registerViewModelFactoryProvider.get());
  }

  public static void injectRegisterViewModelFactory(RegisterActivity instance,
      RegisterViewModelFactory registerViewModelFactory) {
    instance.registerViewModelFactory = registerViewModelFactory;
  }
}
