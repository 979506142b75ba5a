/*
 * Produces GetCityListUseCase objects: get() resolves the stored ProductDataSource provider and
 * passes the result to newInstance, which invokes the constructor.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class GetCityListUseCase_Factory implements Factory<GetCityListUseCase> {
  /**
   * Nothing is taken from this provider at construction; the first lookup happens inside get().
   */
  private final Provider<ProductDataSource> dataSourceProvider;

  public GetCityListUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetCityListUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetCityListUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new GetCityListUseCase_Factory(dataSourceProvider);
  }

  /**
   * Direct construction path for callers that already hold a data source.
   */
  public static GetCityListUseCase newInstance(ProductDataSource dataSource) {
    return new GetCityListUseCase(dataSource);
  }
}
