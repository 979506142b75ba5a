/*
 * Supplies GetOrderSummaryUseCase objects by pulling a ProductDataSource and an OrderSummaryMapper
 * from two providers and passing both to the use case constructor. Neither provider is read until
 * get() runs.
 */
package pl.pritalia.domain.usecase.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.OrderSummaryMapper;

public final class GetOrderSummaryUseCase_Factory implements Factory<GetOrderSummaryUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<OrderSummaryMapper> mapperProvider;

  public GetOrderSummaryUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<OrderSummaryMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetOrderSummaryUseCase get() {
    // Java evaluates arguments left to right, so the data source is fetched before the mapper.
    // Each call yields a new use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetOrderSummaryUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<OrderSummaryMapper> mapperProvider) {
    return new GetOrderSummaryUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, skipping both providers.
   */
  public static GetOrderSummaryUseCase newInstance(ProductDataSource dataSource,
      OrderSummaryMapper mapper) {
    return new GetOrderSummaryUseCase(dataSource, mapper);
  }
}
