/*
 * Builds GetAllCitiesListUseCase objects, each wrapping a ProductDataSource drawn from the held
 * provider. The provider is read only inside get(), so create() and the constructor do no
 * dependency lookup.
 */
package pl.pritalia.domain.usecase.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class GetAllCitiesListUseCase_Factory implements Factory<GetAllCitiesListUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public GetAllCitiesListUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetAllCitiesListUseCase get() {
    // Each call asks the provider again and constructs a new use case; nothing is cached in this
    // factory.
    return newInstance(dataSourceProvider.get());
  }

  public static GetAllCitiesListUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new GetAllCitiesListUseCase_Factory(dataSourceProvider);
  }

  public static GetAllCitiesListUseCase newInstance(ProductDataSource dataSource) {
    return new GetAllCitiesListUseCase(dataSource);
  }
}
