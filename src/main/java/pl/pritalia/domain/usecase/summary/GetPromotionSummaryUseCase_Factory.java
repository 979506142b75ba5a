/*
 * Creates GetPromotionSummaryUseCase objects from an OrderDataSource that a provider supplies at
 * the moment get() is called.
 */
package pl.pritalia.domain.usecase.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.OrderDataSource;

public final class GetPromotionSummaryUseCase_Factory implements Factory<GetPromotionSummaryUseCase> {
  private final Provider<OrderDataSource> dataSourceProvider;

  public GetPromotionSummaryUseCase_Factory(Provider<OrderDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetPromotionSummaryUseCase get() {
    // A new use case comes back on every call. Whether the data source is shared between them
    // depends only on the provider handed in.
    return newInstance(dataSourceProvider.get());
  }

  public static GetPromotionSummaryUseCase_Factory create(
      Provider<OrderDataSource> dataSourceProvider) {
    return new GetPromotionSummaryUseCase_Factory(dataSourceProvider);
  }

  /**
   * Builds the use case directly from a data source, bypassing the provider.
   */
  public static GetPromotionSummaryUseCase newInstance(OrderDataSource dataSource) {
    return new GetPromotionSummaryUseCase(dataSource);
  }
}
