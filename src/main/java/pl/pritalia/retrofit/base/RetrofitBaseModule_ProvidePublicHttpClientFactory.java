/*
 * Supplies the OkHttpClient from RetrofitBaseModule.providePublicHttpClient, which takes the same
 * three interceptor types as provideOkHttpClient. Each get() resolves the log-store, app-version
 * and auth providers in that order and passes the results to the static providePublicHttpClient,
 * which calls the module and rejects null. Nothing is built until get() is called, because
 * construction only stores the module and the providers.
 */
package pl.pritalia.retrofit.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor;
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor;
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor;

public final class RetrofitBaseModule_ProvidePublicHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitBaseModule module;

  private final Provider<LogStoreInterceptor> logStoreInterceptorProvider;

  /**
   * The fields are declared app version before auth, the reverse of the provideOkHttpClient
   * factory. This matches the order of the module method's parameters.
   */
  private final Provider<AppVersionInterceptor> appVersionInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Both provider parameters are of distinct generic types, so passing them in the wrong order
   * does not compile. It is still worth keeping this order the same in create() and
   * providePublicHttpClient.
   */
  public RetrofitBaseModule_ProvidePublicHttpClientFactory(RetrofitBaseModule module,
      Provider<LogStoreInterceptor> logStoreInterceptorProvider,
      Provider<AppVersionInterceptor> appVersionInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.logStoreInterceptorProvider = logStoreInterceptorProvider;
    this.appVersionInterceptorProvider = appVersionInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right. The auth provider is therefore asked last, and only
    // if the log-store and app-version providers return without throwing.
    return providePublicHttpClient(module, logStoreInterceptorProvider.get(), appVersionInterceptorProvider.get(), authInterceptorProvider.get());
  }

  public static RetrofitBaseModule_ProvidePublicHttpClientFactory create(
      RetrofitBaseModule module, Provider<LogStoreInterceptor> logStoreInterceptorProvider,
      Provider<AppVersionInterceptor> appVersionInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new RetrofitBaseModule_ProvidePublicHttpClientFactory(module, logStoreInterceptorProvider, appVersionInterceptorProvider, authInterceptorProvider);
  }

  public static OkHttpClient providePublicHttpClient(RetrofitBaseModule module,
      LogStoreInterceptor logStoreInterceptor, AppVersionInterceptor appVersionInterceptor,
      AuthInterceptor authInterceptor) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(module.providePublicHttpClient(logStoreInterceptor, appVersionInterceptor, authInterceptor));
  }
}
