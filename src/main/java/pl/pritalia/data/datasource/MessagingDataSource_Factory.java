/*
 * Supplies MessagingDataSource objects through Dagger's Factory interface. create builds the
 * factory from a MessagingApi provider, and get() reads that provider and passes the API to
 * newInstance.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.MessagingApi;

public final class MessagingDataSource_Factory implements Factory<MessagingDataSource> {
  private final Provider<MessagingApi> apiProvider;

  public MessagingDataSource_Factory(Provider<MessagingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MessagingDataSource get() {
    // A new MessagingDataSource is constructed on every call, and none is cached here.
    return newInstance(apiProvider.get());
  }

  public static MessagingDataSource_Factory create(Provider<MessagingApi> apiProvider) {
    return new MessagingDataSource_Factory(apiProvider);
  }

  public static MessagingDataSource newInstance(MessagingApi api) {
    return new MessagingDataSource(api);
  }
}
