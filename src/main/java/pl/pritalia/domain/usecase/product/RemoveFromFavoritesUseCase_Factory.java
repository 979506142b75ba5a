/*
 * Supplies RemoveFromFavoritesUseCase objects that depend on a single ProductDataSource. The
 * provider stored at construction is asked for a data source on each get call. The result goes to
 * newInstance, the only place that calls the use case constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class RemoveFromFavoritesUseCase_Factory implements Factory<RemoveFromFavoritesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public RemoveFromFavoritesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoveFromFavoritesUseCase get() {
    // Calling get twice gives two distinct use case objects. Whether they share one data source
    // depends on the provider.
    return newInstance(dataSourceProvider.get());
  }

  public static RemoveFromFavoritesUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new RemoveFromFavoritesUseCase_Factory(dataSourceProvider);
  }

  public static RemoveFromFavoritesUseCase newInstance(ProductDataSource dataSource) {
    return new RemoveFromFavoritesUseCase(dataSource);
  }
}
