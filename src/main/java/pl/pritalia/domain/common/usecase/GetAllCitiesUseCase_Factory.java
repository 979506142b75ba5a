/*
 * Builds GetAllCitiesUseCase objects by pairing a CommonDataSource with a CityMapper. create
 * stores the two providers, and get resolves both and passes them to newInstance, which calls the
 * constructor. newInstance can also be called directly when both dependencies are already at hand.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.domain.common.mapper.CityMapper;

public final class GetAllCitiesUseCase_Factory implements Factory<GetAllCitiesUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<CityMapper> mapperProvider;

  public GetAllCitiesUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<CityMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Java evaluates arguments left to right, so the data source provider is queried before the
   * mapper provider.
   */
  @Override
  public GetAllCitiesUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetAllCitiesUseCase_Factory create(Provider<CommonDataSource> dataSourceProvider,
      Provider<CityMapper> mapperProvider) {
    return new GetAllCitiesUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetAllCitiesUseCase newInstance(CommonDataSource dataSource, CityMapper mapper) {
    return new GetAllCitiesUseCase(dataSource, mapper);
  }
}
