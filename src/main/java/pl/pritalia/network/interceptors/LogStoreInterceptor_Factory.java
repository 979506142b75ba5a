/*
 * Creates LogStoreInterceptor objects, each wrapping a NetworkLogStore that a provider supplies
 * when get() runs.
 */
package pl.pritalia.network.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogStoreInterceptor_Factory implements Factory<LogStoreInterceptor> {
  private final Provider<NetworkLogStore> networkLogsStoreProvider;

  public LogStoreInterceptor_Factory(Provider<NetworkLogStore> networkLogsStoreProvider) {
    this.networkLogsStoreProvider = networkLogsStoreProvider;
  }

  @Override
  public LogStoreInterceptor get() {
    // Every call makes a new interceptor. Interceptors write to a common store only if the
    // provider returns the same NetworkLogStore each time.
    return newInstance(networkLogsStoreProvider.get());
  }

  public static LogStoreInterceptor_Factory create(
      Provider<NetworkLogStore> networkLogsStoreProvider) {
    return new LogStoreInterceptor_Factory(networkLogsStoreProvider);
  }

  /**
   * Builds an interceptor directly from a store already in hand, skipping the provider.
   */
  public static LogStoreInterceptor newInstance(NetworkLogStore networkLogsLog) {
    return new LogStoreInterceptor(networkLogsLog);
  }
}
