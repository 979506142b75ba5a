/*
 * Builds RemoveProductFromFavoritesUseCase objects for Dagger from a single ProductDataSource
 * provider. Most of the product factories in this package depend on this same data source type.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class RemoveProductFromFavoritesUseCase_Factory implements Factory<RemoveProductFromFavoritesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public RemoveProductFromFavoritesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoveProductFromFavoritesUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RemoveProductFromFavoritesUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new RemoveProductFromFavoritesUseCase_Factory(dataSourceProvider);
  }

  /**
   * Forwards the data source straight to the constructor. get calls this with the value the
   * provider currently returns.
   */
  public static RemoveProductFromFavoritesUseCase newInstance(ProductDataSource dataSource) {
    return new RemoveProductFromFavoritesUseCase(dataSource);
  }
}
