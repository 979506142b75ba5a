/*
 * Fills App's appInitializer field. injectMembers fetches a CompoundAppInitializer from the
 * provider on each call and assigns it to the instance it is given.
 */
package pl.pritalia;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.pritalia.di.config.CompoundAppInitializer;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<CompoundAppInitializer> appInitializerProvider;

  public App_MembersInjector(Provider<CompoundAppInitializer> appInitializerProvider) {
    this.appInitializerProvider = appInitializerProvider;
  }

  public static MembersInjector<App> create(
      Provider<CompoundAppInitializer> appInitializerProvider) {
    return new App_MembersInjector(appInitializerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Calling get here delays creating the initializer until injection runs, not when the injector
    // is built.
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  public static void injectAppInitializer(App instance,
      CompoundAppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
