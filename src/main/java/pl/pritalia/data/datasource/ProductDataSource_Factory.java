/*
 * Supplies ProductDataSource objects through Dagger's Factory interface, combining a ProductApi
 * and a PublicProductApi taken from two stored providers. get() reads both and passes them to
 * newInstance, which calls the two-argument constructor, while create only wraps the providers.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.ProductApi;
import pl.pritalia.network.publicApi.PublicProductApi;

public final class ProductDataSource_Factory implements Factory<ProductDataSource> {
  private final Provider<ProductApi> apiProvider;

  private final Provider<PublicProductApi> publicApiProvider;

  public ProductDataSource_Factory(Provider<ProductApi> apiProvider,
      Provider<PublicProductApi> publicApiProvider) {
    this.apiProvider = apiProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public ProductDataSource get() {
    // The ProductApi provider is queried before the public one, and each call produces a new
    // ProductDataSource.
    return newInstance(apiProvider.get(), publicApiProvider.get());
  }

  public static ProductDataSource_Factory create(Provider<ProductApi> apiProvider,
      Provider<PublicProductApi> publicApiProvider) {
    return new ProductDataSource_Factory(apiProvider, publicApiProvider);
  }

  public static ProductDataSource newInstance(ProductApi api, PublicProductApi publicApi) {
    return new ProductDataSource(api, publicApi);
  }
}
