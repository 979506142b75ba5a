/*
 * Builds AddToBasketUseCase objects for Dagger from a basket data source supplied through a
 * Provider and read only inside get().
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.BasketDataSource;

public final class AddToBasketUseCase_Factory implements Factory<AddToBasketUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  public AddToBasketUseCase_Factory(Provider<BasketDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddToBasketUseCase get() {
    // Every call constructs a separate use case via newInstance around whatever the provider
    // yields at that moment.
    return newInstance(dataSourceProvider.get());
  }

  public static AddToBasketUseCase_Factory create(
      Provider<BasketDataSource> dataSourceProvider) {
    return new AddToBasketUseCase_Factory(dataSourceProvider);
  }

  public static AddToBasketUseCase newInstance(BasketDataSource dataSource) {
    return new AddToBasketUseCase(dataSource);
  }
}
