/*
 * Supplies the OkHttpClient built by RetrofitBaseModule.provideInpostHttpClient. Each get() first
 * asks its provider for a LogStoreInterceptor, then hands it to the static
 * provideInpostHttpClient, which calls the module and rejects a null result.
 */
package pl.pritalia.retrofit.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor;

public final class RetrofitBaseModule_ProvideInpostHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * This module instance builds the client. The same reference serves every get() call, so any
   * state the module holds is shared by all of them.
   */
  private final RetrofitBaseModule module;

  private final Provider<LogStoreInterceptor> logStoreInterceptorProvider;

  public RetrofitBaseModule_ProvideInpostHttpClientFactory(RetrofitBaseModule module,
      Provider<LogStoreInterceptor> logStoreInterceptorProvider) {
    this.module = module;
    this.logStoreInterceptorProvider = logStoreInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested again on every call. Whether clients end up sharing one
    // interceptor depends on how the provider is scoped, not on this class.
    return provideInpostHttpClient(module, logStoreInterceptorProvider.get());
  }

  public static RetrofitBaseModule_ProvideInpostHttpClientFactory create(RetrofitBaseModule module,
      Provider<LogStoreInterceptor> logStoreInterceptorProvider) {
    return new RetrofitBaseModule_ProvideInpostHttpClientFactory(module, logStoreInterceptorProvider);
  }

  public static OkHttpClient provideInpostHttpClient(RetrofitBaseModule module,
      LogStoreInterceptor logStoreInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing client fails here and not at its first request.
    return Preconditions.checkNotNullFromProvides(module.provideInpostHttpClient(logStoreInterceptor));
  }
}
