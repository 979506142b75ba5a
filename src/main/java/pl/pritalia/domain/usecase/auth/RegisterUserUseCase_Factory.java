/*
 * Builds RegisterUserUseCase objects for Dagger from one auth data source, held as a Provider and
 * resolved only when get() is called.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;

public final class RegisterUserUseCase_Factory implements Factory<RegisterUserUseCase> {
  private final Provider<AuthDataSource> dataSourceProvider;

  public RegisterUserUseCase_Factory(Provider<AuthDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RegisterUserUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RegisterUserUseCase_Factory create(Provider<AuthDataSource> dataSourceProvider) {
    return new RegisterUserUseCase_Factory(dataSourceProvider);
  }

  /**
   * This is the construction path get() uses, and callers that already hold a data source can use
   * it without any Provider.
   */
  public static RegisterUserUseCase newInstance(AuthDataSource dataSource) {
    return new RegisterUserUseCase(dataSource);
  }
}
