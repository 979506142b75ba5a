/*
 * Supplies UpdateSelectedCategory objects. Unlike the other product factories here, it depends on
 * a ProductDataStoreImpl instead of a ProductDataSource. get resolves the stored provider on each
 * call and hands the store to newInstance.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;

public final class UpdateSelectedCategory_Factory implements Factory<UpdateSelectedCategory> {
  /**
   * This is typed to ProductDataStoreImpl itself. Whatever binds it must provide exactly that
   * type.
   */
  private final Provider<ProductDataStoreImpl> dataStoreProvider;

  public UpdateSelectedCategory_Factory(Provider<ProductDataStoreImpl> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UpdateSelectedCategory get() {
    return newInstance(dataStoreProvider.get());
  }

  public static UpdateSelectedCategory_Factory create(
      Provider<ProductDataStoreImpl> dataStoreProvider) {
    return new UpdateSelectedCategory_Factory(dataStoreProvider);
  }

  public static UpdateSelectedCategory newInstance(ProductDataStoreImpl dataStore) {
    return new UpdateSelectedCategory(dataStore);
  }
}
