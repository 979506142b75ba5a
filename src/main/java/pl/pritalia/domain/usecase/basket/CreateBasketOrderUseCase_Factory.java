/*
 * Builds CreateBasketOrderUseCase objects for Dagger from three dependencies: a basket data
 * source, an order mapper and a kotlinx CoroutineDispatcher. All three are kept as Providers and
 * resolved only in get(), which forwards them to the static newInstance in constructor order. The
 * use case receives whichever dispatcher the graph binds for CoroutineDispatcher, since no
 * dispatcher is fixed here.
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.BasketDataSource;
import pl.pritalia.domain.mapper.CreateOrderMapper;

public final class CreateBasketOrderUseCase_Factory implements Factory<CreateBasketOrderUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  private final Provider<CreateOrderMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CreateBasketOrderUseCase_Factory(Provider<BasketDataSource> dataSourceProvider,
      Provider<CreateOrderMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateBasketOrderUseCase get() {
    // The providers are asked in order (data source, mapper, dispatcher), and a new use case is
    // made on every call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static CreateBasketOrderUseCase_Factory create(
      Provider<BasketDataSource> dataSourceProvider, Provider<CreateOrderMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CreateBasketOrderUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherProvider);
  }

  public static CreateBasketOrderUseCase newInstance(BasketDataSource dataSource,
      CreateOrderMapper mapper, CoroutineDispatcher dispatcher) {
    return new CreateBasketOrderUseCase(dataSource, mapper, dispatcher);
  }
}
