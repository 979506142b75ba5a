/*
 * Supplies GetBoughtPaidOffersUseCase, built from a ProfileDataSource and a SimpleProductMapper
 * that come from providers held by the factory. get() resolves both and passes them through
 * newInstance(), which can also be called directly with ready-made dependencies.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetBoughtPaidOffersUseCase_Factory implements Factory<GetBoughtPaidOffersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * Stored unresolved; the mapper is fetched only inside get(), after the data source.
   */
  private final Provider<SimpleProductMapper> mapperProvider;

  public GetBoughtPaidOffersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetBoughtPaidOffersUseCase get() {
    // Returns a distinct use case on each call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetBoughtPaidOffersUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new GetBoughtPaidOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetBoughtPaidOffersUseCase newInstance(ProfileDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetBoughtPaidOffersUseCase(dataSource, mapper);
  }
}
