/*
 * Supplies InpostDataSource objects through Dagger's Factory interface: get() takes an InPostApi
 * from the stored provider, and newInstance passes it to the constructor.
 */
package pl.pritalia.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.network.api.InPostApi;

public final class InpostDataSource_Factory implements Factory<InpostDataSource> {
  private final Provider<InPostApi> apiProvider;

  public InpostDataSource_Factory(Provider<InPostApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InpostDataSource get() {
    // The provider is read on every call, so each result is a separate InpostDataSource.
    return newInstance(apiProvider.get());
  }

  public static InpostDataSource_Factory create(Provider<InPostApi> apiProvider) {
    return new InpostDataSource_Factory(apiProvider);
  }

  public static InpostDataSource newInstance(InPostApi api) {
    return new InpostDataSource(api);
  }
}
