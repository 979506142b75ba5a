/*
 * Creates BuyProductUseCase objects: get() pulls a ProductDataSource from the stored provider and
 * passes it to the constructor through newInstance.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class BuyProductUseCase_Factory implements Factory<BuyProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public BuyProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BuyProductUseCase get() {
    // Every call yields a new use case object; whether it shares its data source with others
    // depends on the provider.
    return newInstance(dataSourceProvider.get());
  }

  public static BuyProductUseCase_Factory create(Provider<ProductDataSource> dataSourceProvider) {
    return new BuyProductUseCase_Factory(dataSourceProvider);
  }

  public static BuyProductUseCase newInstance(ProductDataSource dataSource) {
    return new BuyProductUseCase(dataSource);
  }
}
