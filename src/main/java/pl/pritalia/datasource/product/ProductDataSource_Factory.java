/*
 * Builds a ProductDataSource for Dagger injection. The constructor and create only keep the three
 * providers, so nothing is resolved until get runs. get then asks for a ProductApi, a
 * ProductPublicApi and a Json, in that order, and newInstance constructs a new ProductDataSource
 * from them on every call.
 */
package pl.pritalia.datasource.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import pl.pritalia.retrofit.product.ProductApi;
import pl.pritalia.retrofit.product.ProductPublicApi;

public final class ProductDataSource_Factory implements Factory<ProductDataSource> {
  private final Provider<ProductApi> apiProvider;

  private final Provider<ProductPublicApi> publicApiProvider;

  private final Provider<Json> jsonProvider;

  public ProductDataSource_Factory(Provider<ProductApi> apiProvider,
      Provider<ProductPublicApi> publicApiProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.publicApiProvider = publicApiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ProductDataSource get() {
    return newInstance(apiProvider.get(), publicApiProvider.get(), jsonProvider.get());
  }

  public static ProductDataSource_Factory create(Provider<ProductApi> apiProvider,
      Provider<ProductPublicApi> publicApiProvider, Provider<Json> jsonProvider) {
    return new ProductDataSource_Factory(apiProvider, publicApiProvider, jsonProvider);
  }

  /**
   * Callable without providers when the API clients and the Json are already built.
   */
  public static ProductDataSource newInstance(ProductApi api, ProductPublicApi publicApi, Json json) {
    return new ProductDataSource(api, publicApi, json);
  }
}
