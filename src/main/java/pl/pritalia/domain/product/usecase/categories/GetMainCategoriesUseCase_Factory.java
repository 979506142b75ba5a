/*
 * Supplies GetMainCategoriesUseCase to Dagger, taking its ProductDataStore and CoroutineDispatcher
 * from providers passed to the constructor or to create(). Each get() resolves the data store
 * first, then the dispatcher, and builds a new use case through newInstance().
 */
package pl.pritalia.domain.product.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetMainCategoriesUseCase_Factory implements Factory<GetMainCategoriesUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetMainCategoriesUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetMainCategoriesUseCase get() {
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static GetMainCategoriesUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetMainCategoriesUseCase_Factory(dataStoreProvider, dispatcherProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold both dependencies; get()
   * delegates here as well.
   */
  public static GetMainCategoriesUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcher) {
    return new GetMainCategoriesUseCase(dataStore, dispatcher);
  }
}
