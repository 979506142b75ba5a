/*
 * Supplies RequestResetPasswordUseCase instances to Dagger from an auth data source and a local
 * token store. Both are stored as Providers and queried only inside get(), which passes their
 * results in that order to the static newInstance. The same method serves callers that construct
 * the use case outside the graph.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;
import pl.pritalia.data.datastore.LocalTokenStore;

public final class RequestResetPasswordUseCase_Factory implements Factory<RequestResetPasswordUseCase> {
  private final Provider<AuthDataSource> dataSourceProvider;

  private final Provider<LocalTokenStore> localTokenStoreProvider;

  public RequestResetPasswordUseCase_Factory(Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localTokenStoreProvider = localTokenStoreProvider;
  }

  @Override
  public RequestResetPasswordUseCase get() {
    // Each call re-queries both providers and returns a new use case rather than a cached one.
    return newInstance(dataSourceProvider.get(), localTokenStoreProvider.get());
  }

  public static RequestResetPasswordUseCase_Factory create(
      Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    return new RequestResetPasswordUseCase_Factory(dataSourceProvider, localTokenStoreProvider);
  }

  public static RequestResetPasswordUseCase newInstance(AuthDataSource dataSource,
      LocalTokenStore localTokenStore) {
    return new RequestResetPasswordUseCase(dataSource, localTokenStore);
  }
}
