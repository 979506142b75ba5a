/*
 * Supplies UpdateProductOfferUseCase objects that need only a ProductDataSource. The provider is
 * stored once. Each get call resolves it and passes the data source to newInstance, which builds a
 * new use case.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class UpdateProductOfferUseCase_Factory implements Factory<UpdateProductOfferUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public UpdateProductOfferUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UpdateProductOfferUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Static entry point that is the same as calling the constructor. It wraps the given provider
   * without resolving it.
   */
  public static UpdateProductOfferUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new UpdateProductOfferUseCase_Factory(dataSourceProvider);
  }

  public static UpdateProductOfferUseCase newInstance(ProductDataSource dataSource) {
    return new UpdateProductOfferUseCase(dataSource);
  }
}
