/*
 * Supplies CreateProductOfferUseCase objects by resolving the stored ProductDataSource provider on
 * each get() and handing the value to newInstance, which calls the constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class CreateProductOfferUseCase_Factory implements Factory<CreateProductOfferUseCase> {
  /**
   * The factory's only state; it holds nothing else, so get() can be called any number of times.
   */
  private final Provider<ProductDataSource> dataSourceProvider;

  public CreateProductOfferUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CreateProductOfferUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static CreateProductOfferUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new CreateProductOfferUseCase_Factory(dataSourceProvider);
  }

  public static CreateProductOfferUseCase newInstance(ProductDataSource dataSource) {
    return new CreateProductOfferUseCase(dataSource);
  }
}
