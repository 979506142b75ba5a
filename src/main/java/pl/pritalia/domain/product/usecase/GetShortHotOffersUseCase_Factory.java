/*
 * Builds GetShortHotOffersUseCase objects for Dagger from a ProductDataStore provider and a
 * CoroutineDispatcher provider. It reads from the data store rather than from the
 * ProductDataSource that most other product factories use, and it passes the dispatcher through
 * unchanged.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetShortHotOffersUseCase_Factory implements Factory<GetShortHotOffersUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  /**
   * The dispatcher that arrives depends on the binding Dagger supplies for CoroutineDispatcher.
   * This factory does not choose one.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetShortHotOffersUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetShortHotOffersUseCase get() {
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get());
  }

  public static GetShortHotOffersUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetShortHotOffersUseCase_Factory(dataStoreProvider, dispatcherProvider);
  }

  public static GetShortHotOffersUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcher) {
    return new GetShortHotOffersUseCase(dataStore, dispatcher);
  }
}
