/*
 * Assembles PayOrderUseCase from three dependencies: get() asks the data source, mapper and
 * dispatcher providers for one value each and passes them, in that order, to newInstance, which
 * calls the constructor. The three providers are fixed at construction and reused on every get().
 */
package pl.pritalia.domain.usecase.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.OrderDataSource;
import pl.pritalia.domain.mapper.PayOrderMapper;

public final class PayOrderUseCase_Factory implements Factory<PayOrderUseCase> {
  private final Provider<OrderDataSource> dataSourceProvider;

  private final Provider<PayOrderMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PayOrderUseCase_Factory(Provider<OrderDataSource> dataSourceProvider,
      Provider<PayOrderMapper> mapperProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PayOrderUseCase get() {
    // Java evaluates arguments left to right, so the data source is resolved before the mapper and
    // the mapper before the dispatcher; any side effects of the providers happen in that order.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static PayOrderUseCase_Factory create(Provider<OrderDataSource> dataSourceProvider,
      Provider<PayOrderMapper> mapperProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PayOrderUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherProvider);
  }

  public static PayOrderUseCase newInstance(OrderDataSource dataSource, PayOrderMapper mapper,
      CoroutineDispatcher dispatcher) {
    return new PayOrderUseCase(dataSource, mapper, dispatcher);
  }
}
