/*
 * Builds GetShortNewestProductsUseCase objects for Dagger from a ProductDataStore provider and a
 * CoroutineDispatcher provider. It has the same shape as the short hot offers factory and differs
 * only in the target type and in naming its dispatcher dispatcherIO.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class GetShortNewestProductsUseCase_Factory implements Factory<GetShortNewestProductsUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  /**
   * Typed as a plain CoroutineDispatcher, so the field name does not force a particular
   * dispatcher. The binding Dagger supplies decides which one arrives.
   */
  private final Provider<CoroutineDispatcher> dispatcherIOProvider;

  public GetShortNewestProductsUseCase_Factory(Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherIOProvider = dispatcherIOProvider;
  }

  @Override
  public GetShortNewestProductsUseCase get() {
    return newInstance(dataStoreProvider.get(), dispatcherIOProvider.get());
  }

  public static GetShortNewestProductsUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    return new GetShortNewestProductsUseCase_Factory(dataStoreProvider, dispatcherIOProvider);
  }

  public static GetShortNewestProductsUseCase newInstance(ProductDataStore dataStore,
      CoroutineDispatcher dispatcherIO) {
    return new GetShortNewestProductsUseCase(dataStore, dispatcherIO);
  }
}
