/*
 * Assembles GetCategoriesUseCase from a ProductDataStoreImpl, a ProductCategoryMapper and a
 * CoroutineDispatcher: get() asks each stored provider for one value and passes the three to
 * newInstance, which calls the constructor. Unlike most factories in this package, it takes the
 * concrete ProductDataStoreImpl rather than ProductDataSource.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.domain.mapper.ProductCategoryMapper;

public final class GetCategoriesUseCase_Factory implements Factory<GetCategoriesUseCase> {
  private final Provider<ProductDataStoreImpl> dataStoreProvider;

  private final Provider<ProductCategoryMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetCategoriesUseCase_Factory(Provider<ProductDataStoreImpl> dataStoreProvider,
      Provider<ProductCategoryMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    // Providers are queried left to right, data store first and dispatcher last, on every call,
    // and each call yields a new use case.
    return newInstance(dataStoreProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(
      Provider<ProductDataStoreImpl> dataStoreProvider,
      Provider<ProductCategoryMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetCategoriesUseCase_Factory(dataStoreProvider, mapperProvider, dispatcherProvider);
  }

  public static GetCategoriesUseCase newInstance(ProductDataStoreImpl dataStore,
      ProductCategoryMapper mapper, CoroutineDispatcher dispatcher) {
    return new GetCategoriesUseCase(dataStore, mapper, dispatcher);
  }
}
