/*
 * Builds a ProfileDataSource for Dagger injection: get resolves a ProfileApi and then a Json from
 * the stored providers and passes them to newInstance, so each call returns a new
 * ProfileDataSource.
 */
package pl.pritalia.datasource.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import pl.pritalia.retrofit.profile.ProfileApi;

public final class ProfileDataSource_Factory implements Factory<ProfileDataSource> {
  private final Provider<ProfileApi> apiProvider;

  private final Provider<Json> jsonProvider;

  public ProfileDataSource_Factory(Provider<ProfileApi> apiProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ProfileDataSource get() {
    return newInstance(apiProvider.get(), jsonProvider.get());
  }

  public static ProfileDataSource_Factory create(Provider<ProfileApi> apiProvider,
      Provider<Json> jsonProvider) {
    return new ProfileDataSource_Factory(apiProvider, jsonProvider);
  }

  /**
   * Static path that skips the providers when both dependencies are already in hand.
   */
  public static ProfileDataSource newInstance(ProfileApi api, Json json) {
    return new ProfileDataSource(api, json);
  }
}
