/*
 * Supplies a SettingsClient for Dagger. get first resolves a Context, then has
 * provideLocationSettingsClient ask the stored LocationServicesModule for a client built from it.
 * Preconditions.checkNotNullFromProvides throws if the module returns null, so a null client never
 * reaches an injection site. A Context is looked up again on every get call.
 */
package pl.pritalia.di.modules;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServicesModule_ProvideLocationSettingsClientFactory implements Factory<SettingsClient> {
  private final LocationServicesModule module;

  private final Provider<Context> contextProvider;

  public LocationServicesModule_ProvideLocationSettingsClientFactory(
      LocationServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsClient get() {
    return provideLocationSettingsClient(module, contextProvider.get());
  }

  public static LocationServicesModule_ProvideLocationSettingsClientFactory create(
      LocationServicesModule module, Provider<Context> contextProvider) {
    return new LocationServicesModule_ProvideLocationSettingsClientFactory(module, contextProvider);
  }

  public static SettingsClient provideLocationSettingsClient(LocationServicesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSettingsClient(context));
  }
}
