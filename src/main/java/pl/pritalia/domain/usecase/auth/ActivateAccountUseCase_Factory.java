/*
 * Supplies ActivateAccountUseCase instances to Dagger by pairing an auth data source with a local
 * token store. Both dependencies are held as Providers and resolved only inside get(), so nothing
 * is fetched while the factory itself is built. get() and the static newInstance share one
 * construction path.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;
import pl.pritalia.data.datastore.LocalTokenStore;

public final class ActivateAccountUseCase_Factory implements Factory<ActivateAccountUseCase> {
  private final Provider<AuthDataSource> dataSourceProvider;

  private final Provider<LocalTokenStore> localTokenStoreProvider;

  public ActivateAccountUseCase_Factory(Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localTokenStoreProvider = localTokenStoreProvider;
  }

  @Override
  public ActivateAccountUseCase get() {
    // Every call yields a fresh use case, and the data source provider is queried before the token
    // store provider.
    return newInstance(dataSourceProvider.get(), localTokenStoreProvider.get());
  }

  public static ActivateAccountUseCase_Factory create(
      Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    return new ActivateAccountUseCase_Factory(dataSourceProvider, localTokenStoreProvider);
  }

  public static ActivateAccountUseCase newInstance(AuthDataSource dataSource,
      LocalTokenStore localTokenStore) {
    return new ActivateAccountUseCase(dataSource, localTokenStore);
  }
}
