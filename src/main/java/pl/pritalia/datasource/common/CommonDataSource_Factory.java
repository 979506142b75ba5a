/*
 * Builds a CommonDataSource for Dagger injection. create only stores the three providers, so
 * nothing is resolved at that point. Each get call then resolves a CommonApi, a PublicCommonApi
 * and a Json, in that order, and hands them to newInstance, which constructs a new
 * CommonDataSource every time.
 */
package pl.pritalia.datasource.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import pl.pritalia.retrofit.common.CommonApi;
import pl.pritalia.retrofit.common.PublicCommonApi;

public final class CommonDataSource_Factory implements Factory<CommonDataSource> {
  private final Provider<CommonApi> apiProvider;

  private final Provider<PublicCommonApi> publicApiProvider;

  private final Provider<Json> jsonProvider;

  public CommonDataSource_Factory(Provider<CommonApi> apiProvider,
      Provider<PublicCommonApi> publicApiProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.publicApiProvider = publicApiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CommonDataSource get() {
    return newInstance(apiProvider.get(), publicApiProvider.get(), jsonProvider.get());
  }

  public static CommonDataSource_Factory create(Provider<CommonApi> apiProvider,
      Provider<PublicCommonApi> publicApiProvider, Provider<Json> jsonProvider) {
    return new CommonDataSource_Factory(apiProvider, publicApiProvider, jsonProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies and need no providers.
   */
  public static CommonDataSource newInstance(CommonApi api, PublicCommonApi publicApi, Json json) {
    return new CommonDataSource(api, publicApi, json);
  }
}
