/*
 * Builds LogStoreInterceptor objects around a NetworkLogStore. get() asks the provider for a store
 * and passes it to newInstance, which constructs a new interceptor on each call.
 */
package pl.pritalia.retrofit.base.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogStoreInterceptor_Factory implements Factory<LogStoreInterceptor> {
  private final Provider<NetworkLogStore> networkLogsStoreProvider;

  public LogStoreInterceptor_Factory(Provider<NetworkLogStore> networkLogsStoreProvider) {
    this.networkLogsStoreProvider = networkLogsStoreProvider;
  }

  @Override
  public LogStoreInterceptor get() {
    // Each call requests a store again. Interceptors share one store only if the provider returns
    // the same one each time.
    return newInstance(networkLogsStoreProvider.get());
  }

  public static LogStoreInterceptor_Factory create(
      Provider<NetworkLogStore> networkLogsStoreProvider) {
    return new LogStoreInterceptor_Factory(networkLogsStoreProvider);
  }

  /**
   * The store is passed straight to the constructor, so the interceptor keeps a reference to that
   * object rather than a copy of it.
   */
  public static LogStoreInterceptor newInstance(NetworkLogStore networkLogsStore) {
    return new LogStoreInterceptor(networkLogsStore);
  }
}
