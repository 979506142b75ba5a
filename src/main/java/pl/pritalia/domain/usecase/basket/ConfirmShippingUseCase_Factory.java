/*
 * Creates ConfirmShippingUseCase objects for Dagger from a basket data source held behind a
 * Provider and resolved lazily inside get().
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.BasketDataSource;

public final class ConfirmShippingUseCase_Factory implements Factory<ConfirmShippingUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  public ConfirmShippingUseCase_Factory(Provider<BasketDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ConfirmShippingUseCase get() {
    // The provider is queried anew on each call, so consecutive calls give distinct use case
    // objects.
    return newInstance(dataSourceProvider.get());
  }

  public static ConfirmShippingUseCase_Factory create(
      Provider<BasketDataSource> dataSourceProvider) {
    return new ConfirmShippingUseCase_Factory(dataSourceProvider);
  }

  public static ConfirmShippingUseCase newInstance(BasketDataSource dataSource) {
    return new ConfirmShippingUseCase(dataSource);
  }
}
