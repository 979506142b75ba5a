/*
 * Builds GetProductEditDetailsUseCase from a ProductDataSource and a ProductOfferDetailsMapper:
 * get() resolves both stored providers and hands the values to newInstance, which calls the
 * constructor. It takes the same two dependency types as GetProductOfferDetailsUseCase_Factory.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.ProductOfferDetailsMapper;

public final class GetProductEditDetailsUseCase_Factory implements Factory<GetProductEditDetailsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductOfferDetailsMapper> mapperProvider;

  public GetProductEditDetailsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferDetailsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProductEditDetailsUseCase get() {
    // Left-to-right argument evaluation resolves the data source before the mapper, and every call
    // produces a separate use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProductEditDetailsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferDetailsMapper> mapperProvider) {
    return new GetProductEditDetailsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Parameter order mirrors the use case constructor: data source, then mapper.
   */
  public static GetProductEditDetailsUseCase newInstance(ProductDataSource dataSource,
      ProductOfferDetailsMapper mapper) {
    return new GetProductEditDetailsUseCase(dataSource, mapper);
  }
}
