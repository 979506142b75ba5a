/*
 * Builds GetBoughtUnpaidOffersUseCase for Dagger from providers of ProfileDataSource and
 * SimpleProductMapper. The constructor and create() both only store the providers, so neither
 * dependency is requested until get(), which resolves them in order and calls newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetBoughtUnpaidOffersUseCase_Factory implements Factory<GetBoughtUnpaidOffersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public GetBoughtUnpaidOffersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetBoughtUnpaidOffersUseCase get() {
    // A fresh use case is constructed on each call; whether its data source and mapper are shared
    // with earlier ones depends on the providers.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetBoughtUnpaidOffersUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new GetBoughtUnpaidOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetBoughtUnpaidOffersUseCase newInstance(ProfileDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetBoughtUnpaidOffersUseCase(dataSource, mapper);
  }
}
