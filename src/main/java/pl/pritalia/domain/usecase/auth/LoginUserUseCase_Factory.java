/*
 * Supplies LoginUserUseCase instances to Dagger by combining an auth data source with a session
 * manager. Both arrive as Providers kept in final fields and are resolved lazily inside get().
 * get() delegates to the static newInstance, so injected and hand-built instances are constructed
 * the same way.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.AuthDataSource;
import pl.pritalia.datasource.util.SessionManager;

public final class LoginUserUseCase_Factory implements Factory<LoginUserUseCase> {
  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LoginUserUseCase_Factory(Provider<AuthDataSource> authDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.authDataSourceProvider = authDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LoginUserUseCase get() {
    // The auth data source is fetched first, then the session manager, and a new use case is built
    // each time.
    return newInstance(authDataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static LoginUserUseCase_Factory create(Provider<AuthDataSource> authDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginUserUseCase_Factory(authDataSourceProvider, sessionManagerProvider);
  }

  public static LoginUserUseCase newInstance(AuthDataSource authDataSource,
      SessionManager sessionManager) {
    return new LoginUserUseCase(authDataSource, sessionManager);
  }
}
