/*
 * Supplies AskForPriceUseCase objects, each built around the ProductDataSource returned by the
 * stored provider when get() runs. create() wraps a provider in a new factory, and newInstance()
 * builds the use case from a data source the caller already has.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class AskForPriceUseCase_Factory implements Factory<AskForPriceUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public AskForPriceUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AskForPriceUseCase get() {
    // Every call constructs a new AskForPriceUseCase.
    return newInstance(dataSourceProvider.get());
  }

  public static AskForPriceUseCase_Factory create(Provider<ProductDataSource> dataSourceProvider) {
    return new AskForPriceUseCase_Factory(dataSourceProvider);
  }

  public static AskForPriceUseCase newInstance(ProductDataSource dataSource) {
    return new AskForPriceUseCase(dataSource);
  }
}
