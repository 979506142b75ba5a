/*
 * Supplies GetUserStatisticsUseCase objects that depend on one ProfileDataSource. The constructor
 * stores the provider. Each get call resolves it and builds a new use case through newInstance.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProfileDataSource;

public final class GetUserStatisticsUseCase_Factory implements Factory<GetUserStatisticsUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  public GetUserStatisticsUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetUserStatisticsUseCase get() {
    // The data source is fetched anew on every call. Any reuse across calls depends on the
    // provider.
    return newInstance(dataSourceProvider.get());
  }

  public static GetUserStatisticsUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider) {
    return new GetUserStatisticsUseCase_Factory(dataSourceProvider);
  }

  public static GetUserStatisticsUseCase newInstance(ProfileDataSource dataSource) {
    return new GetUserStatisticsUseCase(dataSource);
  }
}
