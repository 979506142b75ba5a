/*
 * Supplies a FusedLocationProviderClient for Dagger. get resolves a Context from its provider and
 * passes it, with the stored LocationServicesModule, to provideLocationServices, which asks the
 * module for the client. The module's result goes through Preconditions.checkNotNullFromProvides,
 * which throws when it is null, so injection sites never see a null client.
 */
package pl.pritalia.di.modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServicesModule_ProvideLocationServicesFactory implements Factory<FusedLocationProviderClient> {
  private final LocationServicesModule module;

  private final Provider<Context> contextProvider;

  public LocationServicesModule_ProvideLocationServicesFactory(LocationServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideLocationServices(module, contextProvider.get());
  }

  public static LocationServicesModule_ProvideLocationServicesFactory create(
      LocationServicesModule module, Provider<Context> contextProvider) {
    return new LocationServicesModule_ProvideLocationServicesFactory(module, contextProvider);
  }

  /**
   * Static path used by get; callers with a Context in hand can use it directly.
   */
  public static FusedLocationProviderClient provideLocationServices(LocationServicesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationServices(context));
  }
}
