/*
 * Supplies the Retrofit instance from RetrofitBaseModule.provideInpostRetrofit. get() resolves the
 * OkHttpClient provider first and the Json provider second, per Java's left-to-right argument
 * evaluation. It then passes both to the static provideInpostRetrofit, which calls the module and
 * fails on a null result.
 */
package pl.pritalia.retrofit.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBaseModule_ProvideInpostRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitBaseModule module;

  /**
   * The caller of create() decides which OkHttpClient this yields. Nothing in this class ties it
   * to a particular client binding.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Json> jsonProvider;

  public RetrofitBaseModule_ProvideInpostRetrofitFactory(RetrofitBaseModule module,
      Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    // If the client provider throws, the Json provider is never asked.
    return provideInpostRetrofit(module, clientProvider.get(), jsonProvider.get());
  }

  public static RetrofitBaseModule_ProvideInpostRetrofitFactory create(RetrofitBaseModule module,
      Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    return new RetrofitBaseModule_ProvideInpostRetrofitFactory(module, clientProvider, jsonProvider);
  }

  public static Retrofit provideInpostRetrofit(RetrofitBaseModule module, OkHttpClient client,
      Json json) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideInpostRetrofit(client, json));
  }
}
