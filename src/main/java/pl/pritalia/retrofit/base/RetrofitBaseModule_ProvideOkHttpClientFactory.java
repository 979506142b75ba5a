/*
 * Supplies the OkHttpClient from RetrofitBaseModule.provideOkHttpClient, which takes three
 * interceptors. Each get() resolves the log-store, auth and app-version providers in that order
 * and passes the instances to the static provideOkHttpClient, which calls the module and rejects
 * null. The constructor and create() only store the module and the providers, so no interceptor is
 * built until get() runs.
 */
package pl.pritalia.retrofit.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor;
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor;
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor;

public final class RetrofitBaseModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitBaseModule module;

  private final Provider<LogStoreInterceptor> logStoreInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<AppVersionInterceptor> appVersionInterceptorProvider;

  /**
   * Parameters run log store, auth, app version, and the constructor, create() and
   * provideOkHttpClient all keep that order. The public-client factory swaps the last two, so the
   * two factories' argument lists cannot be used interchangeably.
   */
  public RetrofitBaseModule_ProvideOkHttpClientFactory(RetrofitBaseModule module,
      Provider<LogStoreInterceptor> logStoreInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AppVersionInterceptor> appVersionInterceptorProvider) {
    this.module = module;
    this.logStoreInterceptorProvider = logStoreInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.appVersionInterceptorProvider = appVersionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right. A failure in the log-store provider therefore stops
    // the auth and app-version providers from being asked, and each call fetches fresh values from
    // all three providers.
    return provideOkHttpClient(module, logStoreInterceptorProvider.get(), authInterceptorProvider.get(), appVersionInterceptorProvider.get());
  }

  public static RetrofitBaseModule_ProvideOkHttpClientFactory create(RetrofitBaseModule module,
      Provider<LogStoreInterceptor> logStoreInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AppVersionInterceptor> appVersionInterceptorProvider) {
    return new RetrofitBaseModule_ProvideOkHttpClientFactory(module, logStoreInterceptorProvider, authInterceptorProvider, appVersionInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RetrofitBaseModule module,
      LogStoreInterceptor logStoreInterceptor, AuthInterceptor authInterceptor,
      AppVersionInterceptor appVersionInterceptor) {
    // A null client from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(logStoreInterceptor, authInterceptor, appVersionInterceptor));
  }
}
