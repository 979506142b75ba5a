/*
 * Builds GetNewestProductsShortUseCase objects for Dagger. Each get call pulls a ProductDataSource
 * and a SimpleProductMapper from the two stored providers and hands them to the use case's
 * constructor. create wraps given providers in a new factory, and newInstance serves callers that
 * already hold both dependencies.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetNewestProductsShortUseCase_Factory implements Factory<GetNewestProductsShortUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public GetNewestProductsShortUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetNewestProductsShortUseCase get() {
    // The data source is fetched before the mapper; whether either object is reused across calls
    // is up to its provider.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetNewestProductsShortUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<SimpleProductMapper> mapperProvider) {
    return new GetNewestProductsShortUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetNewestProductsShortUseCase newInstance(ProductDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetNewestProductsShortUseCase(dataSource, mapper);
  }
}
