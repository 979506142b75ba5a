/*
 * Assembles GetProductsWithAdsUseCase from a ProductDataStoreImpl, a ProductOfferMapper and a
 * CoroutineDispatcher: get() asks each of the three stored providers for a value and passes them
 * to newInstance, which calls the constructor. Like GetCategoriesUseCase_Factory, it depends on
 * the concrete data store class rather than ProductDataSource.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.domain.mapper.ProductOfferMapper;

public final class GetProductsWithAdsUseCase_Factory implements Factory<GetProductsWithAdsUseCase> {
  private final Provider<ProductDataStoreImpl> dataStoreProvider;

  /**
   * Supplies a ProductOfferMapper, the same mapper type that GetSingleProductUseCase_Factory
   * passes to its use case.
   */
  private final Provider<ProductOfferMapper> productMapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetProductsWithAdsUseCase_Factory(Provider<ProductDataStoreImpl> dataStoreProvider,
      Provider<ProductOfferMapper> productMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.productMapperProvider = productMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetProductsWithAdsUseCase get() {
    // Arguments are resolved left to right (data store, mapper, dispatcher) on every call, and
    // each call produces a new use case.
    return newInstance(dataStoreProvider.get(), productMapperProvider.get(), dispatcherProvider.get());
  }

  public static GetProductsWithAdsUseCase_Factory create(
      Provider<ProductDataStoreImpl> dataStoreProvider,
      Provider<ProductOfferMapper> productMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetProductsWithAdsUseCase_Factory(dataStoreProvider, productMapperProvider, dispatcherProvider);
  }

  public static GetProductsWithAdsUseCase newInstance(ProductDataStoreImpl dataStore,
      ProductOfferMapper productMapper, CoroutineDispatcher dispatcher) {
    return new GetProductsWithAdsUseCase(dataStore, productMapper, dispatcher);
  }
}
