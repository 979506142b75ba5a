/*
 * Supplies PublishProductOfferUseCase objects that need only a ProductDataSource. The provider is
 * kept in a final field. Each get call asks it for a data source and passes that to newInstance,
 * which builds a new use case every time.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class PublishProductOfferUseCase_Factory implements Factory<PublishProductOfferUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  /**
   * The provider is not checked here. A null provider fails with a NullPointerException only when
   * get is called.
   */
  public PublishProductOfferUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PublishProductOfferUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static PublishProductOfferUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new PublishProductOfferUseCase_Factory(dataSourceProvider);
  }

  public static PublishProductOfferUseCase newInstance(ProductDataSource dataSource) {
    return new PublishProductOfferUseCase(dataSource);
  }
}
