/*
 * Creates RemoveFromBasketUseCase objects for Dagger from a basket data source kept behind a
 * Provider and fetched only inside get().
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.BasketDataSource;

public final class RemoveFromBasketUseCase_Factory implements Factory<RemoveFromBasketUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  public RemoveFromBasketUseCase_Factory(Provider<BasketDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoveFromBasketUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RemoveFromBasketUseCase_Factory create(
      Provider<BasketDataSource> dataSourceProvider) {
    // This static method is equivalent to the constructor and lets the graph obtain a factory
    // without calling new on it directly.
    return new RemoveFromBasketUseCase_Factory(dataSourceProvider);
  }

  public static RemoveFromBasketUseCase newInstance(BasketDataSource dataSource) {
    return new RemoveFromBasketUseCase(dataSource);
  }
}
