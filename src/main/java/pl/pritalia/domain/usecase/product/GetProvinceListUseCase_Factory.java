/*
 * Produces GetProvinceListUseCase objects: get() pulls a ProductDataSource from the stored
 * provider and passes it through newInstance to the constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class GetProvinceListUseCase_Factory implements Factory<GetProvinceListUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public GetProvinceListUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetProvinceListUseCase get() {
    // Runs the provider and the constructor on each call, so two calls return two distinct use
    // case objects.
    return newInstance(dataSourceProvider.get());
  }

  public static GetProvinceListUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new GetProvinceListUseCase_Factory(dataSourceProvider);
  }

  public static GetProvinceListUseCase newInstance(ProductDataSource dataSource) {
    return new GetProvinceListUseCase(dataSource);
  }
}
