/*
 * Turns AnalyticsModule.provideFacebookAnalytics into a Dagger factory for AppEventsLogger. The
 * factory keeps the module instance and a Context provider. On each get() it resolves the Context
 * and asks the module for a logger. The static provideFacebookAnalytics can be called directly
 * with a module and a Context that are already at hand.
 */
package pl.pritalia.analytics;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFacebookAnalyticsFactory implements Factory<AppEventsLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFacebookAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    return provideFacebookAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideFacebookAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFacebookAnalyticsFactory(module, contextProvider);
  }

  public static AppEventsLogger provideFacebookAnalytics(AnalyticsModule instance, Context context) {
    // A null return from the module raises an exception here instead of reaching the code that
    // receives the logger.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookAnalytics(context));
  }
}
