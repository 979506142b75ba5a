/*
 * Creates PayPromotionOrderUseCase objects from an OrderDataSource that a provider supplies at the
 * moment get() runs.
 */
package pl.pritalia.domain.usecase.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.OrderDataSource;

public final class PayPromotionOrderUseCase_Factory implements Factory<PayPromotionOrderUseCase> {
  private final Provider<OrderDataSource> dataSourceProvider;

  public PayPromotionOrderUseCase_Factory(Provider<OrderDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PayPromotionOrderUseCase get() {
    // Every call constructs a new use case. Whether the data source is shared between them depends
    // only on the provider given to create() or the constructor.
    return newInstance(dataSourceProvider.get());
  }

  public static PayPromotionOrderUseCase_Factory create(
      Provider<OrderDataSource> dataSourceProvider) {
    return new PayPromotionOrderUseCase_Factory(dataSourceProvider);
  }

  /**
   * Builds the use case straight from a data source, bypassing the provider.
   */
  public static PayPromotionOrderUseCase newInstance(OrderDataSource dataSource) {
    return new PayPromotionOrderUseCase(dataSource);
  }
}
