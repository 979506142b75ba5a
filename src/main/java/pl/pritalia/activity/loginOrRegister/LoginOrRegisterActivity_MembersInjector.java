/*
 * Sets the loginOrRegisterFactory field of a LoginOrRegisterActivity. The instance holds a
 * provider for the factory. injectMembers draws one factory from it on each call and hands it to
 * the static setter, which other code can also call with an existing factory.
 */
package pl.pritalia.activity.loginOrRegister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrRegisterActivity_MembersInjector implements MembersInjector<LoginOrRegisterActivity> {
  /**
   * Read only inside injectMembers, so no factory is obtained until an activity is injected.
   */
  private final Provider<LoginOrRegisterFactory> loginOrRegisterFactoryProvider;

  public LoginOrRegisterActivity_MembersInjector(
      Provider<LoginOrRegisterFactory> loginOrRegisterFactoryProvider) {
    this.loginOrRegisterFactoryProvider = loginOrRegisterFactoryProvider;
  }

  public static MembersInjector<LoginOrRegisterActivity> create(
      Provider<LoginOrRegisterFactory> loginOrRegisterFactoryProvider) {
    return new LoginOrRegisterActivity_MembersInjector(loginOrRegisterFactoryProvider);
  }

  @Override
  public void injectMembers(LoginOrRegisterActivity instance) {
    injectLoginOrRegisterFactory(instance, loginOrRegisterFactoryProvider.get());
  }

  public static void injectLoginOrRegisterFactory(LoginOrRegisterActivity instance,
      LoginOrRegisterFactory loginOrRegisterFactory) {
    instance.loginOrRegisterFactory = loginOrRegisterFactory;
  }
}
