/*
 * Supplies BuyProductUseCase objects from two dependencies: a ProductDataSource and a
 * BuyProductResultMapper. get() resolves both providers and passes them to newInstance(), which
 * calls the BuyProductUseCase constructor with the data source first and the mapper second.
 * create() only wraps the two providers in a new factory.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.BuyProductResultMapper;

public final class BuyProductUseCase_Factory implements Factory<BuyProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<BuyProductResultMapper> mapperProvider;

  public BuyProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<BuyProductResultMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BuyProductUseCase get() {
    // Arguments are evaluated left to right, so the data source is resolved before the mapper; if
    // the data source provider throws, the mapper provider is not called.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static BuyProductUseCase_Factory create(Provider<ProductDataSource> dataSourceProvider,
      Provider<BuyProductResultMapper> mapperProvider) {
    return new BuyProductUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static BuyProductUseCase newInstance(ProductDataSource dataSource,
      BuyProductResultMapper mapper) {
    return new BuyProductUseCase(dataSource, mapper);
  }
}
