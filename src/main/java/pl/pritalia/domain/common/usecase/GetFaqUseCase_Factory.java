/*
 * Builds GetFaqUseCase objects from a CommonDataSource and a FaqMapper. The providers are stored
 * at construction and resolved only inside get, which passes both values to newInstance for a
 * direct constructor call.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.domain.common.mapper.FaqMapper;

public final class GetFaqUseCase_Factory implements Factory<GetFaqUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<FaqMapper> mapperProvider;

  public GetFaqUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<FaqMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call queries both providers, data source first, and returns a new use case instead of a
   * cached one.
   */
  @Override
  public GetFaqUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetFaqUseCase_Factory create(Provider<CommonDataSource> dataSourceProvider,
      Provider<FaqMapper> mapperProvider) {
    return new GetFaqUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetFaqUseCase newInstance(CommonDataSource dataSource, FaqMapper mapper) {
    return new GetFaqUseCase(dataSource, mapper);
  }
}
