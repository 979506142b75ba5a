/*
 * Creates ResetPasswordUseCase objects for Dagger by wiring an auth data source together with a
 * local token store. The factory keeps only the two Providers and obtains their values each time
 * get() runs. It hands those values to the static newInstance, the one place where the use case's
 * constructor is called.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;
import pl.pritalia.data.datastore.LocalTokenStore;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<AuthDataSource> dataSourceProvider;

  private final Provider<LocalTokenStore> localTokenStoreProvider;

  public ResetPasswordUseCase_Factory(Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localTokenStoreProvider = localTokenStoreProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // Each call makes two provider lookups, data source first, so each result is a separately
    // constructed use case.
    return newInstance(dataSourceProvider.get(), localTokenStoreProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(Provider<AuthDataSource> dataSourceProvider,
      Provider<LocalTokenStore> localTokenStoreProvider) {
    return new ResetPasswordUseCase_Factory(dataSourceProvider, localTokenStoreProvider);
  }

  public static ResetPasswordUseCase newInstance(AuthDataSource dataSource,
      LocalTokenStore localTokenStore) {
    return new ResetPasswordUseCase(dataSource, localTokenStore);
  }
}
