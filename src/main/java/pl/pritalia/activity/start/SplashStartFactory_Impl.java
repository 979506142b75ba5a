/*
 * Adapts SplashStartViewModel_Factory to the SplashStartFactory interface. create forwards the
 * Application and Intent unchanged, and the delegate adds the remaining dependencies.
 */
package pl.pritalia.activity.start;

import android.app.Application;
import android.content.Intent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SplashStartFactory_Impl implements SplashStartFactory {
  private final SplashStartViewModel_Factory delegateFactory;

  SplashStartFactory_Impl(SplashStartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashStartViewModel create(Application application, Intent intent) {
    return delegateFactory.get(application, intent);
  }

  public static Provider<SplashStartFactory> create(SplashStartViewModel_Factory delegateFactory)  {
    // The provider returned here holds this single adapter and gives it back on every get.
    return InstanceFactory.create(new SplashStartFactory_Impl(delegateFactory));
  }
}
