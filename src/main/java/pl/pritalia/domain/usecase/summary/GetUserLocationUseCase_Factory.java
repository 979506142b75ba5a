/*
 * Turns each get() call into a new GetUserLocationUseCase built around a
 * FusedLocationProviderClient, the Play services location client. The client comes from a provider
 * that is read only at that point.
 */
package pl.pritalia.domain.usecase.summary;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserLocationUseCase_Factory implements Factory<GetUserLocationUseCase> {
  private final Provider<FusedLocationProviderClient> locationServiceProvider;

  public GetUserLocationUseCase_Factory(
      Provider<FusedLocationProviderClient> locationServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public GetUserLocationUseCase get() {
    // The client is requested here, at call time, rather than when the factory is built. A
    // provider that returns the same client makes every use case share it.
    return newInstance(locationServiceProvider.get());
  }

  public static GetUserLocationUseCase_Factory create(
      Provider<FusedLocationProviderClient> locationServiceProvider) {
    return new GetUserLocationUseCase_Factory(locationServiceProvider);
  }

  /**
   * Builds the use case directly from a client already in hand.
   */
  public static GetUserLocationUseCase newInstance(
      FusedLocationProviderClient locationService) {
    return new GetUserLocationUseCase(locationService);
  }
}
