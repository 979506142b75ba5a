/*
 * Supplies ClearDatastoreUseCase objects, each built around the ProductDataStore that the stored
 * provider returns when get() runs. create() wraps a provider in a new factory, and newInstance()
 * builds the use case from a data store the caller already holds.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.dataStore.ProductDataStore;

public final class ClearDatastoreUseCase_Factory implements Factory<ClearDatastoreUseCase> {
  private final Provider<ProductDataStore> dataStoreProvider;

  public ClearDatastoreUseCase_Factory(Provider<ProductDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ClearDatastoreUseCase get() {
    // The data store is resolved again on every call, and every call builds a new use case.
    return newInstance(dataStoreProvider.get());
  }

  public static ClearDatastoreUseCase_Factory create(
      Provider<ProductDataStore> dataStoreProvider) {
    return new ClearDatastoreUseCase_Factory(dataStoreProvider);
  }

  public static ClearDatastoreUseCase newInstance(ProductDataStore dataStore) {
    return new ClearDatastoreUseCase(dataStore);
  }
}
