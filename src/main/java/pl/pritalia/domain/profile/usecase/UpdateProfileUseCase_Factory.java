/*
 * Builds UpdateProfileUseCase objects for Dagger from a profile data source and a profile mapper,
 * each obtained through a Provider. The providers are stored at construction and queried only when
 * get() runs. get() hands off to the static newInstance, which callers that already hold both
 * dependencies can also use directly.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.profile.mapper.ProfileMapper;

public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<ProfileMapper> mapperProvider;

  public UpdateProfileUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<ProfileMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Each call asks both providers again and constructs a new use case. The data source is
    // requested before the mapper.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static UpdateProfileUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider, Provider<ProfileMapper> mapperProvider) {
    return new UpdateProfileUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static UpdateProfileUseCase newInstance(ProfileDataSource dataSource,
      ProfileMapper mapper) {
    return new UpdateProfileUseCase(dataSource, mapper);
  }
}
