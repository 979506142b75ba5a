/*
 * Builds GetPromotingOptionsUseCase from a ProductDataSource and a PromotionOptionsMapper: get()
 * resolves both stored providers and passes the values to newInstance, which invokes the
 * constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.domain.mapper.PromotionOptionsMapper;

public final class GetPromotingOptionsUseCase_Factory implements Factory<GetPromotingOptionsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  /**
   * Resolved only inside get(), after the data source provider, since arguments are evaluated left
   * to right.
   */
  private final Provider<PromotionOptionsMapper> mapperProvider;

  public GetPromotingOptionsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<PromotionOptionsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetPromotingOptionsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetPromotingOptionsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<PromotionOptionsMapper> mapperProvider) {
    return new GetPromotingOptionsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * For callers that already hold both dependencies; the order, data source then mapper, matches
   * the constructor.
   */
  public static GetPromotingOptionsUseCase newInstance(ProductDataSource dataSource,
      PromotionOptionsMapper mapper) {
    return new GetPromotingOptionsUseCase(dataSource, mapper);
  }
}
