/*
 * Provides AddToFavoritesUseCase objects: each get() resolves the ProductDataSource provider and
 * constructs a fresh use case around the result via newInstance.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class AddToFavoritesUseCase_Factory implements Factory<AddToFavoritesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public AddToFavoritesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddToFavoritesUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Static counterpart to the constructor; it only wraps the given provider and resolves nothing
   * until get() is called.
   */
  public static AddToFavoritesUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new AddToFavoritesUseCase_Factory(dataSourceProvider);
  }

  public static AddToFavoritesUseCase newInstance(ProductDataSource dataSource) {
    return new AddToFavoritesUseCase(dataSource);
  }
}
