/*
 * Supplies FetchNewestProductsShortUseCase objects, which ProductDataStore_Factory.newInstance()
 * takes as its second argument. Each use case gets a ProductDataSource and a SimpleProductMapper,
 * resolved from the stored providers whenever get() runs. create() only wraps the providers, and
 * newInstance() builds the use case from a data source and mapper the caller already holds.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class FetchNewestProductsShortUseCase_Factory implements Factory<FetchNewestProductsShortUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public FetchNewestProductsShortUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FetchNewestProductsShortUseCase get() {
    // Arguments are evaluated left to right, so the data source is resolved first; the factory
    // keeps neither value after the call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static FetchNewestProductsShortUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new FetchNewestProductsShortUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static FetchNewestProductsShortUseCase newInstance(ProductDataSource dataSource,
      SimpleProductMapper mapper) {
    return new FetchNewestProductsShortUseCase(dataSource, mapper);
  }
}
