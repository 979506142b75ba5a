/*
 * Produces LocationSettingsHelper objects, each built around a Play services SettingsClient
 * obtained through a provider when get() is called.
 */
package pl.pritalia.domain.usecase.summary;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSettingsHelper_Factory implements Factory<LocationSettingsHelper> {
  private final Provider<SettingsClient> settingsClientProvider;

  public LocationSettingsHelper_Factory(Provider<SettingsClient> settingsClientProvider) {
    this.settingsClientProvider = settingsClientProvider;
  }

  @Override
  public LocationSettingsHelper get() {
    // The provider is asked again on every call, and a new helper is constructed each time. This
    // class does not cache the helper.
    return newInstance(settingsClientProvider.get());
  }

  public static LocationSettingsHelper_Factory create(
      Provider<SettingsClient> settingsClientProvider) {
    return new LocationSettingsHelper_Factory(settingsClientProvider);
  }

  /**
   * Builds a helper directly from an existing SettingsClient, with no provider involved.
   */
  public static LocationSettingsHelper newInstance(SettingsClient settingsClient) {
    return new LocationSettingsHelper(settingsClient);
  }
}
