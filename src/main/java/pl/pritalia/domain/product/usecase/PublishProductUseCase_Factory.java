/*
 * Builds PublishProductUseCase objects for Dagger from one ProductDataSource provider.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class PublishProductUseCase_Factory implements Factory<PublishProductUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public PublishProductUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * The provider is resolved here rather than in the constructor, so the data source is not
   * fetched until a use case is requested. Each request yields a new use case.
   */
  @Override
  public PublishProductUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static PublishProductUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new PublishProductUseCase_Factory(dataSourceProvider);
  }

  public static PublishProductUseCase newInstance(ProductDataSource dataSource) {
    return new PublishProductUseCase(dataSource);
  }
}
