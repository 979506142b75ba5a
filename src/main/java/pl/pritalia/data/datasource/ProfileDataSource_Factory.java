/*
 * Supplies ProfileDataSource objects through Dagger's Factory interface from a ProfileApi and a
 * PublicProfileApi, each held behind a provider. get() reads both providers, and newInstance
 * passes the values to the constructor, while create just stores the providers in a new factory.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.ProfileApi;
import pl.pritalia.network.publicApi.PublicProfileApi;

public final class ProfileDataSource_Factory implements Factory<ProfileDataSource> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<PublicProfileApi> publicApiProvider;

  public ProfileDataSource_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<PublicProfileApi> publicApiProvider) {
    this.profileApiProvider = profileApiProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public ProfileDataSource get() {
    return newInstance(profileApiProvider.get(), publicApiProvider.get());
  }

  public static ProfileDataSource_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<PublicProfileApi> publicApiProvider) {
    return new ProfileDataSource_Factory(profileApiProvider, publicApiProvider);
  }

  /**
   * Argument order matches the constructor: the ProfileApi comes first and the public API second.
   */
  public static ProfileDataSource newInstance(ProfileApi profileApi, PublicProfileApi publicApi) {
    return new ProfileDataSource(profileApi, publicApi);
  }
}
