/*
 * Builds GetUserProductUseCase objects from three providers: a product data source, a product
 * offer mapper and a coroutine dispatcher. The constructor or create stores the providers once.
 * Each get call resolves all three and passes them to newInstance, which is the only place the use
 * case constructor is called. A caller that already holds the three objects can call newInstance
 * directly and skip the providers.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.ProductOfferMapper;

public final class GetUserProductUseCase_Factory implements Factory<GetUserProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductOfferMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherIOProvider;

  public GetUserProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductOfferMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherIOProvider = dispatcherIOProvider;
  }

  @Override
  public GetUserProductUseCase get() {
    // Java evaluates arguments left to right, so the data source provider is asked first and the
    // dispatcher provider last. Every call builds a new use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherIOProvider.get());
  }

  public static GetUserProductUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<ProductOfferMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    return new GetUserProductUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherIOProvider);
  }

  /**
   * Parameter order must match the use case constructor: data source, mapper, then dispatcher.
   */
  public static GetUserProductUseCase newInstance(ProductDataSource dataSource,
      ProductOfferMapper mapper, CoroutineDispatcher dispatcherIO) {
    return new GetUserProductUseCase(dataSource, mapper, dispatcherIO);
  }
}
