/*
 * Creates GetAnnouncementsUseCase objects for Dagger from a single ProfileDataSource provider,
 * which is resolved only when get() is called.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;

public final class GetAnnouncementsUseCase_Factory implements Factory<GetAnnouncementsUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  public GetAnnouncementsUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetAnnouncementsUseCase get() {
    // No caching here: every call fetches the data source from the provider and builds another use
    // case via newInstance().
    return newInstance(dataSourceProvider.get());
  }

  public static GetAnnouncementsUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider) {
    return new GetAnnouncementsUseCase_Factory(dataSourceProvider);
  }

  public static GetAnnouncementsUseCase newInstance(ProfileDataSource dataSource) {
    return new GetAnnouncementsUseCase(dataSource);
  }
}
