/*
 * Builds GetProductDetailsUseCase objects for Dagger, pairing a ProductDataSource with a
 * ProductMapper obtained through providers. Nothing is resolved when the factory is created; the
 * providers are consulted only when get is called.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.ProductMapper;

public final class GetProductDetailsUseCase_Factory implements Factory<GetProductDetailsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductMapper> mapperProvider;

  public GetProductDetailsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call returns a fresh use case. Any caching has to come from whatever wraps this factory.
   */
  @Override
  public GetProductDetailsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProductDetailsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<ProductMapper> mapperProvider) {
    return new GetProductDetailsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetProductDetailsUseCase newInstance(ProductDataSource dataSource,
      ProductMapper mapper) {
    return new GetProductDetailsUseCase(dataSource, mapper);
  }
}
