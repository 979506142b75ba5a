/*
 * Creates GetProfileCountersUseCase objects from a ProfileDataSource and a CountersMapper supplied
 * by providers. The factory records the providers at construction and defers every lookup to
 * get(), which feeds the resolved values into newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.profile.mapper.CountersMapper;

public final class GetProfileCountersUseCase_Factory implements Factory<GetProfileCountersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<CountersMapper> mapperProvider;

  public GetProfileCountersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<CountersMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProfileCountersUseCase get() {
    // Both providers are queried again on each call, data source first, and a new use case is
    // returned.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProfileCountersUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider, Provider<CountersMapper> mapperProvider) {
    return new GetProfileCountersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetProfileCountersUseCase newInstance(ProfileDataSource dataSource,
      CountersMapper mapper) {
    return new GetProfileCountersUseCase(dataSource, mapper);
  }
}
