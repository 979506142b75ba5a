/*
 * Builds GetProvinceListUseCase objects from a CommonDataSource and a ProvinceMapper. create and
 * the constructor only keep the two providers. get resolves both at call time and forwards them to
 * newInstance, which constructs the use case.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.domain.common.mapper.ProvinceMapper;

public final class GetProvinceListUseCase_Factory implements Factory<GetProvinceListUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<ProvinceMapper> mapperProvider;

  public GetProvinceListUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<ProvinceMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * The data source provider is queried before the mapper provider, and a new use case comes back
   * on each call.
   */
  @Override
  public GetProvinceListUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProvinceListUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider, Provider<ProvinceMapper> mapperProvider) {
    return new GetProvinceListUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Can be used without any providers when both dependencies are already built.
   */
  public static GetProvinceListUseCase newInstance(CommonDataSource dataSource,
      ProvinceMapper mapper) {
    return new GetProvinceListUseCase(dataSource, mapper);
  }
}
