/*
 * Supplies AddToFavoritesUseCase objects, each constructed around a ProductDataSource taken from
 * the stored provider at the moment get() runs. create() wraps a provider in a new factory, and
 * newInstance() builds the use case directly from a data source in hand.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class AddToFavoritesUseCase_Factory implements Factory<AddToFavoritesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public AddToFavoritesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddToFavoritesUseCase get() {
    // Each call builds a new use case; nothing is cached between calls.
    return newInstance(dataSourceProvider.get());
  }

  public static AddToFavoritesUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new AddToFavoritesUseCase_Factory(dataSourceProvider);
  }

  public static AddToFavoritesUseCase newInstance(ProductDataSource dataSource) {
    return new AddToFavoritesUseCase(dataSource);
  }
}
