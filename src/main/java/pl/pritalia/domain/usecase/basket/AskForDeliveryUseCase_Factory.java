/*
 * Supplies AskForDeliveryUseCase instances to Dagger, taking a basket data source from a Provider
 * that is consulted only when get() is called.
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.BasketDataSource;

public final class AskForDeliveryUseCase_Factory implements Factory<AskForDeliveryUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  public AskForDeliveryUseCase_Factory(Provider<BasketDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AskForDeliveryUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static AskForDeliveryUseCase_Factory create(
      Provider<BasketDataSource> dataSourceProvider) {
    return new AskForDeliveryUseCase_Factory(dataSourceProvider);
  }

  /**
   * This construction step is shared by get() and by callers that already hold a data source and
   * need no Provider.
   */
  public static AskForDeliveryUseCase newInstance(BasketDataSource dataSource) {
    return new AskForDeliveryUseCase(dataSource);
  }
}
