/*
 * Creates GetProductTemplateUseCase objects: each get() takes a ProductDataSource from the stored
 * provider and constructs the use case around it via newInstance.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class GetProductTemplateUseCase_Factory implements Factory<GetProductTemplateUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public GetProductTemplateUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetProductTemplateUseCase get() {
    // A new use case is built per call; sharing of the data source is decided by the provider, not
    // here.
    return newInstance(dataSourceProvider.get());
  }

  public static GetProductTemplateUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new GetProductTemplateUseCase_Factory(dataSourceProvider);
  }

  public static GetProductTemplateUseCase newInstance(ProductDataSource dataSource) {
    return new GetProductTemplateUseCase(dataSource);
  }
}
