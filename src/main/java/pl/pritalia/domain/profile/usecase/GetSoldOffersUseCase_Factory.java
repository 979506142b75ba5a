/*
 * Creates GetSoldOffersUseCase objects from a ProfileDataSource and a SimpleProductMapper supplied
 * by providers. create() wraps the providers, and get() resolves them, data source first, and
 * builds the use case through newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetSoldOffersUseCase_Factory implements Factory<GetSoldOffersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public GetSoldOffersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetSoldOffersUseCase get() {
    // No instance is cached, so repeated calls give separate use cases, and whether dependencies
    // are shared is left to the providers' scope.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetSoldOffersUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new GetSoldOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetSoldOffersUseCase newInstance(ProfileDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetSoldOffersUseCase(dataSource, mapper);
  }
}
