/*
 * Supplies GetParentCategoryUseCase to Dagger from two stored providers, one of ProductDataStore
 * and one of CoroutineDispatcher. create() and the public constructor both only record the
 * providers, and no dependency is fetched until get() runs.
 */
package pl.pritalia.domain.product.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetParentCategoryUseCase_Factory implements Factory<GetParentCategoryUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetParentCategoryUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetParentCategoryUseCase get() {
    // Each call resolves both providers again and constructs a separate use case, so this factory
    // caches nothing between calls.
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static GetParentCategoryUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetParentCategoryUseCase_Factory(dataStoreProvider, dispatcherProvider);
  }

  public static GetParentCategoryUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcher) {
    return new GetParentCategoryUseCase(dataStore, dispatcher);
  }
}
