/*
 * Produces SocialLoginUseCase objects for Dagger from one auth data source kept behind a Provider
 * and resolved lazily when get() runs.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;

public final class SocialLoginUseCase_Factory implements Factory<SocialLoginUseCase> {
  private final Provider<AuthDataSource> dataSourceProvider;

  public SocialLoginUseCase_Factory(Provider<AuthDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SocialLoginUseCase get() {
    // No caching happens here, since each call fetches the data source again and constructs a new
    // use case.
    return newInstance(dataSourceProvider.get());
  }

  public static SocialLoginUseCase_Factory create(Provider<AuthDataSource> dataSourceProvider) {
    return new SocialLoginUseCase_Factory(dataSourceProvider);
  }

  public static SocialLoginUseCase newInstance(AuthDataSource dataSource) {
    return new SocialLoginUseCase(dataSource);
  }
}
