/*
 * Builds InitDatastoreUseCase objects for Dagger from a single ProductDataStore provider, resolved
 * on each call to get.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class InitDatastoreUseCase_Factory implements Factory<InitDatastoreUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  public InitDatastoreUseCase_Factory(Provider<ProductDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Every call returns a new use case around whatever store the provider gives. Whether one store
   * is shared across calls depends on that provider's scope.
   */
  @Override
  public InitDatastoreUseCase get() {
    return newInstance(dataStoreProvider.get());
  }

  public static InitDatastoreUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider) {
    return new InitDatastoreUseCase_Factory(dataStoreProvider);
  }

  public static InitDatastoreUseCase newInstance(ProductDataStore dataStore) {
    return new InitDatastoreUseCase(dataStore);
  }
}
