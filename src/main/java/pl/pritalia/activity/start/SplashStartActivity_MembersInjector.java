/*
 * Fills the splashStartFactory field of a SplashStartActivity. The provider handed to create or
 * the constructor is queried on each injectMembers call, and the result is assigned through the
 * static setter.
 */
package pl.pritalia.activity.start;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashStartActivity_MembersInjector implements MembersInjector<SplashStartActivity> {
  private final Provider<SplashStartFactory> splashStartFactoryProvider;

  public SplashStartActivity_MembersInjector(
      Provider<SplashStartFactory> splashStartFactoryProvider) {
    this.splashStartFactoryProvider = splashStartFactoryProvider;
  }

  public static MembersInjector<SplashStartActivity> create(
      Provider<SplashStartFactory> splashStartFactoryProvider) {
    return new SplashStartActivity_MembersInjector(splashStartFactoryProvider);
  }

  @Override
  public void injectMembers(SplashStartActivity instance) {
    // One get per injection means sharing between activities is decided by the provider, not here.
    injectSplashStartFactory(instance, splashStartFactoryProvider.get());
  }

  public static void injectSplashStartFactory(SplashStartActivity instance,
      SplashStartFactory splashStartFactory) {
    // The field is assigned directly, so it must be visible within this package.
    instance.splashStartFactory = splashStartFactory;
  }
}
