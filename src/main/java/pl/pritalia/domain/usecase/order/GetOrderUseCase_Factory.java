/*
 * Creates GetOrderUseCase objects: get() asks the stored OrderDataSource provider for a data
 * source and builds the use case through newInstance.
 */
package pl.pritalia.domain.usecase.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.OrderDataSource;

public final class GetOrderUseCase_Factory implements Factory<GetOrderUseCase> {
  private final Provider<OrderDataSource> dataSourceProvider;

  public GetOrderUseCase_Factory(Provider<OrderDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetOrderUseCase get() {
    // Resolution is lazy: nothing is taken from the provider until get() runs, and each run
    // creates a separate use case.
    return newInstance(dataSourceProvider.get());
  }

  public static GetOrderUseCase_Factory create(Provider<OrderDataSource> dataSourceProvider) {
    return new GetOrderUseCase_Factory(dataSourceProvider);
  }

  public static GetOrderUseCase newInstance(OrderDataSource dataSource) {
    return new GetOrderUseCase(dataSource);
  }
}
