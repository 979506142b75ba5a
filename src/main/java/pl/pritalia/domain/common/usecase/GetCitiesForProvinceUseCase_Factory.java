/*
 * Builds GetCitiesForProvinceUseCase objects from a CommonDataSource and a CityMapper, the same
 * pair the all-cities factory uses. The constructor and create only keep the providers. get
 * resolves them on each call and passes the results to newInstance, which invokes the constructor.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.domain.common.mapper.CityMapper;

public final class GetCitiesForProvinceUseCase_Factory implements Factory<GetCitiesForProvinceUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<CityMapper> mapperProvider;

  public GetCitiesForProvinceUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<CityMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * The providers are read anew on every call, so each returned use case holds whatever instances
   * they hand out at that moment.
   */
  @Override
  public GetCitiesForProvinceUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetCitiesForProvinceUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider, Provider<CityMapper> mapperProvider) {
    return new GetCitiesForProvinceUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetCitiesForProvinceUseCase newInstance(CommonDataSource dataSource,
      CityMapper mapper) {
    return new GetCitiesForProvinceUseCase(dataSource, mapper);
  }
}
