/*
 * Builds AddImageToOfferUseCase objects by taking a ProductDataSource from the stored provider in
 * get() and passing it to newInstance, which invokes the constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class AddImageToOfferUseCase_Factory implements Factory<AddImageToOfferUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public AddImageToOfferUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddImageToOfferUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static AddImageToOfferUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new AddImageToOfferUseCase_Factory(dataSourceProvider);
  }

  /**
   * Lets callers that already hold a ProductDataSource build the use case directly, with no
   * provider involved.
   */
  public static AddImageToOfferUseCase newInstance(ProductDataSource dataSource) {
    return new AddImageToOfferUseCase(dataSource);
  }
}
