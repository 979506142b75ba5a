/*
 * Builds GetCategoriesByIdUseCase instances for Dagger from a ProductDataStore provider and a
 * CoroutineDispatcher provider. The providers are stored at construction but only resolved inside
 * get(), which forwards both values to newInstance() and returns a fresh use case each time.
 */
package pl.pritalia.domain.product.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetCategoriesByIdUseCase_Factory implements Factory<GetCategoriesByIdUseCase> {
  /**
   * Kept as a provider rather than a value, so the provider decides whether the same data store is
   * reused across get() calls.
   */
  private final Provider<ProductDataStore> dataStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetCategoriesByIdUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetCategoriesByIdUseCase get() {
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static GetCategoriesByIdUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetCategoriesByIdUseCase_Factory(dataStoreProvider, dispatcherProvider);
  }

  public static GetCategoriesByIdUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcher) {
    return new GetCategoriesByIdUseCase(dataStore, dispatcher);
  }
}
