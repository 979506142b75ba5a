/*
 * Supplies RegisterAdClickUseCase objects built from one ProductDataSource provider. create and
 * the constructor both just store that provider. Each get call resolves it again and builds a new
 * use case through newInstance.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class RegisterAdClickUseCase_Factory implements Factory<RegisterAdClickUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public RegisterAdClickUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RegisterAdClickUseCase get() {
    // The data source is fetched at call time, not at construction.
    return newInstance(dataSourceProvider.get());
  }

  public static RegisterAdClickUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new RegisterAdClickUseCase_Factory(dataSourceProvider);
  }

  public static RegisterAdClickUseCase newInstance(ProductDataSource dataSource) {
    return new RegisterAdClickUseCase(dataSource);
  }
}
