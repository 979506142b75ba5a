/*
 * Builds RegisterBannerClickUseCase objects for Dagger, each wrapping a ProductDataSource taken
 * from a provider.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;

public final class RegisterBannerClickUseCase_Factory implements Factory<RegisterBannerClickUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  public RegisterBannerClickUseCase_Factory(Provider<ProductDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RegisterBannerClickUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Static entry point that only stores the provider. Nothing is resolved until get, so a failing
   * provider fails at that point, not at create.
   */
  public static RegisterBannerClickUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider) {
    return new RegisterBannerClickUseCase_Factory(dataSourceProvider);
  }

  public static RegisterBannerClickUseCase newInstance(ProductDataSource dataSource) {
    return new RegisterBannerClickUseCase(dataSource);
  }
}
