/*
 * Builds GetStaticPageUseCase objects from a CommonDataSource and a StaticPageMapper. The
 * providers are held until get, which resolves each once per call and passes the results to
 * newInstance. newInstance is a plain constructor call that can also be used on its own.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.domain.common.mapper.StaticPageMapper;

public final class GetStaticPageUseCase_Factory implements Factory<GetStaticPageUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<StaticPageMapper> mapperProvider;

  public GetStaticPageUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<StaticPageMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call builds a separate use case, so results share no state beyond what the providers
   * themselves return.
   */
  @Override
  public GetStaticPageUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetStaticPageUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider, Provider<StaticPageMapper> mapperProvider) {
    return new GetStaticPageUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetStaticPageUseCase newInstance(CommonDataSource dataSource,
      StaticPageMapper mapper) {
    return new GetStaticPageUseCase(dataSource, mapper);
  }
}
