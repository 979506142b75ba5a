/*
 * Builds GetProductOrderSummaryUseCase objects for Dagger from a ProductDataSource provider and a
 * ProductSummaryMapper provider. Both fields are final and set once in the constructor, so a given
 * factory always produces use cases from the same pair of providers.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.ProductSummaryMapper;

public final class GetProductOrderSummaryUseCase_Factory implements Factory<GetProductOrderSummaryUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<ProductSummaryMapper> mapperProvider;

  public GetProductOrderSummaryUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductSummaryMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProductOrderSummaryUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProductOrderSummaryUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<ProductSummaryMapper> mapperProvider) {
    return new GetProductOrderSummaryUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Shared by get and by callers that already hold resolved dependencies. It only forwards them to
   * the use case constructor.
   */
  public static GetProductOrderSummaryUseCase newInstance(ProductDataSource dataSource,
      ProductSummaryMapper mapper) {
    return new GetProductOrderSummaryUseCase(dataSource, mapper);
  }
}
