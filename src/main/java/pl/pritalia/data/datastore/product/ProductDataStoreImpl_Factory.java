/*
 * Supplies ProductDataStoreImpl objects through Dagger's Factory interface, pairing a
 * ProductDataSource with a CoroutineDispatcher taken from two stored providers. get() reads the
 * data-source provider first, then the dispatcher provider, and passes both to newInstance.
 */
package pl.pritalia.data.datastore.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProductDataSource;

public final class ProductDataStoreImpl_Factory implements Factory<ProductDataStoreImpl> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherIOProvider;

  public ProductDataStoreImpl_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dispatcherIOProvider = dispatcherIOProvider;
  }

  @Override
  public ProductDataStoreImpl get() {
    return newInstance(dataSourceProvider.get(), dispatcherIOProvider.get());
  }

  public static ProductDataStoreImpl_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    return new ProductDataStoreImpl_Factory(dataSourceProvider, dispatcherIOProvider);
  }

  /**
   * Builds the store from ready objects with no provider lookups, and argument order follows the
   * constructor, with the data source before the dispatcher.
   */
  public static ProductDataStoreImpl newInstance(ProductDataSource dataSource,
      CoroutineDispatcher dispatcherIO) {
    return new ProductDataStoreImpl(dataSource, dispatcherIO);
  }
}
