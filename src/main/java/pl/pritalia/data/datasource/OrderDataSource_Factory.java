/*
 * Supplies OrderDataSource objects through Dagger's Factory interface, taking an OrderApi from the
 * stored provider on each get() and constructing the object via newInstance.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.OrderApi;

public final class OrderDataSource_Factory implements Factory<OrderDataSource> {
  private final Provider<OrderApi> apiProvider;

  public OrderDataSource_Factory(Provider<OrderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static OrderDataSource_Factory create(Provider<OrderApi> apiProvider) {
    return new OrderDataSource_Factory(apiProvider);
  }

  /**
   * Usable without providers when an OrderApi is already at hand.
   */
  public static OrderDataSource newInstance(OrderApi api) {
    return new OrderDataSource(api);
  }
}
