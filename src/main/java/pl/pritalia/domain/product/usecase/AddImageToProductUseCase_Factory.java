/*
 * Supplies AddImageToProductUseCase objects, each built around the ProductDataSource returned by
 * the stored provider when get() runs. create() wraps a provider in a new factory, and
 * newInstance() builds the use case from a data source the caller already holds.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class AddImageToProductUseCase_Factory implements Factory<AddImageToProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public AddImageToProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddImageToProductUseCase get() {
    // The data source is looked up on every call; the factory does not keep it or the use case it
    // builds.
    return newInstance(dataSourceProvider.get());
  }

  public static AddImageToProductUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new AddImageToProductUseCase_Factory(dataSourceProvider);
  }

  public static AddImageToProductUseCase newInstance(ProductDataSource dataSource) {
    return new AddImageToProductUseCase(dataSource);
  }
}
