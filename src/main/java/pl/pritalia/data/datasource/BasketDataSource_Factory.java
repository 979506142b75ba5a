/*
 * Supplies BasketDataSource objects through Dagger's Factory interface, reading a BasketApi from
 * the stored provider on each get() and passing it to newInstance.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.BasketApi;

public final class BasketDataSource_Factory implements Factory<BasketDataSource> {
  private final Provider<BasketApi> apiProvider;

  public BasketDataSource_Factory(Provider<BasketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BasketDataSource get() {
    // Nothing is cached here, so each call yields a new BasketDataSource.
    return newInstance(apiProvider.get());
  }

  public static BasketDataSource_Factory create(Provider<BasketApi> apiProvider) {
    return new BasketDataSource_Factory(apiProvider);
  }

  public static BasketDataSource newInstance(BasketApi api) {
    return new BasketDataSource(api);
  }
}
