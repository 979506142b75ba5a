/*
 * Supplies RemoveImagesUseCase objects from one ProductDataSource provider. get resolves the
 * provider on every call and forwards the result to newInstance, which constructs the use case.
 */
package pl.pritalia.domain.usecase.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProductDataSource;

public final class RemoveImagesUseCase_Factory implements Factory<RemoveImagesUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public RemoveImagesUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoveImagesUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RemoveImagesUseCase_Factory create(Provider<ProductDataSource> dataSourceProvider) {
    return new RemoveImagesUseCase_Factory(dataSourceProvider);
  }

  /**
   * Bypasses the provider entirely, so a caller can pass any ProductDataSource it already holds.
   */
  public static RemoveImagesUseCase newInstance(ProductDataSource dataSource) {
    return new RemoveImagesUseCase(dataSource);
  }
}
