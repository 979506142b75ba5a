/*
 * Assembles GetSingleProductUseCase from a ProductDataSource, a ProductOfferMapper and a
 * CoroutineDispatcher: get() asks each stored provider for a value and hands the three to
 * newInstance, which calls the constructor. The providers are fixed in the constructor and reused
 * on every get().
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.ProductOfferMapper;

public final class GetSingleProductUseCase_Factory implements Factory<GetSingleProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductOfferMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetSingleProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetSingleProductUseCase get() {
    // Java evaluates these arguments left to right, so the data source is resolved first and the
    // dispatcher last; each call builds a new use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static GetSingleProductUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<ProductOfferMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetSingleProductUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Lets callers that hold all three dependencies build the use case without providers.
   */
  public static GetSingleProductUseCase newInstance(ProductDataSource dataSource,
      ProductOfferMapper mapper, CoroutineDispatcher dispatcher) {
    return new GetSingleProductUseCase(dataSource, mapper, dispatcher);
  }
}
