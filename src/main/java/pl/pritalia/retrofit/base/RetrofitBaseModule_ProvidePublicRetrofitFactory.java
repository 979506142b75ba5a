/*
 * Supplies the Retrofit instance from RetrofitBaseModule.providePublicRetrofit. get() resolves the
 * OkHttpClient provider first and then the Json provider, and passes both to the static
 * providePublicRetrofit, which calls the module and fails on null. The client that is used is
 * whatever provider was handed to create().
 */
package pl.pritalia.retrofit.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBaseModule_ProvidePublicRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitBaseModule module;

  /**
   * Nothing here forces this provider to yield the client from providePublicHttpClient. That
   * wiring is decided by the caller of create().
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Json> jsonProvider;

  public RetrofitBaseModule_ProvidePublicRetrofitFactory(RetrofitBaseModule module,
      Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    // A failure in the client provider stops the Json provider from being asked.
    return providePublicRetrofit(module, clientProvider.get(), jsonProvider.get());
  }

  public static RetrofitBaseModule_ProvidePublicRetrofitFactory create(RetrofitBaseModule module,
      Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    return new RetrofitBaseModule_ProvidePublicRetrofitFactory(module, clientProvider, jsonProvider);
  }

  public static Retrofit providePublicRetrofit(RetrofitBaseModule module, OkHttpClient client,
      Json json) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePublicRetrofit(client, json));
  }
}
