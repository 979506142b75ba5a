/*
 * Creates GetAccountStatisticsUseCase instances from a ProfileDataSource and an
 * AccountStatisticsMapper obtained through providers. create() builds the factory around those
 * providers, and get() resolves both on every call before handing them to newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.profile.mapper.AccountStatisticsMapper;

public final class GetAccountStatisticsUseCase_Factory implements Factory<GetAccountStatisticsUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<AccountStatisticsMapper> mapperProvider;

  public GetAccountStatisticsUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<AccountStatisticsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetAccountStatisticsUseCase get() {
    // The data source provider is asked first because Java evaluates call arguments left to right,
    // and a new use case comes back each time.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetAccountStatisticsUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<AccountStatisticsMapper> mapperProvider) {
    return new GetAccountStatisticsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetAccountStatisticsUseCase newInstance(ProfileDataSource dataSource,
      AccountStatisticsMapper mapper) {
    return new GetAccountStatisticsUseCase(dataSource, mapper);
  }
}
