/*
 * Supplies GetProductOfferDetailsUseCase objects built from a ProductDataSource and a
 * ProductOfferDetailsMapper; get() resolves both providers stored at construction and passes the
 * values through newInstance to the constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.ProductOfferDetailsMapper;

/**
 * The factory holds no state beyond the two providers, so one instance can serve any number of
 * get() calls.
 */
public final class GetProductOfferDetailsUseCase_Factory implements Factory<GetProductOfferDetailsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductOfferDetailsMapper> mapperProvider;

  public GetProductOfferDetailsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferDetailsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProductOfferDetailsUseCase get() {
    // The data source provider is queried before the mapper provider on each call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProductOfferDetailsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferDetailsMapper> mapperProvider) {
    return new GetProductOfferDetailsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetProductOfferDetailsUseCase newInstance(ProductDataSource dataSource,
      ProductOfferDetailsMapper mapper) {
    return new GetProductOfferDetailsUseCase(dataSource, mapper);
  }
}
