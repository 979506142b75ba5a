/*
 * Adapts MainViewModel_Factory to the MainViewModelFactory interface: create passes the caller's
 * Application on to the delegate, which supplies the use cases.
 */
package pl.pritalia.activity.main;

import android.app.Application;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MainViewModelFactory_Impl implements MainViewModelFactory {
  private final MainViewModel_Factory delegateFactory;

  MainViewModelFactory_Impl(MainViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainViewModel create(Application application) {
    return delegateFactory.get(application);
  }

  public static Provider<MainViewModelFactory> create(MainViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned provider yields the
    // same object.
    return InstanceFactory.create(new MainViewModelFactory_Impl(delegateFactory));
  }
}
