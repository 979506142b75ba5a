/*
 * Supplies CommonDataSource objects through Dagger's Factory interface by reading a CommonApi from
 * the stored provider and passing it to the constructor via newInstance.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.CommonApi;

public final class CommonDataSource_Factory implements Factory<CommonDataSource> {
  private final Provider<CommonApi> apiProvider;

  public CommonDataSource_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CommonDataSource get() {
    // Each call queries the provider again and builds a new CommonDataSource, because this class
    // keeps no instance.
    return newInstance(apiProvider.get());
  }

  public static CommonDataSource_Factory create(Provider<CommonApi> apiProvider) {
    return new CommonDataSource_Factory(apiProvider);
  }

  public static CommonDataSource newInstance(CommonApi api) {
    return new CommonDataSource(api);
  }
}
