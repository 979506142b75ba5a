/*
 * Builds IsUserLoggedInUseCase objects from a SessionManager provider rather than a data source.
 * get resolves the provider, and newInstance passes the manager to the constructor.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.util.SessionManager;

public final class IsUserLoggedInUseCase_Factory implements Factory<IsUserLoggedInUseCase> {
  private final Provider<SessionManager> sessionManagerProvider;

  public IsUserLoggedInUseCase_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * A new use case is made on every call; whether the manager is shared depends on the provider.
   */
  @Override
  public IsUserLoggedInUseCase get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static IsUserLoggedInUseCase_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new IsUserLoggedInUseCase_Factory(sessionManagerProvider);
  }

  public static IsUserLoggedInUseCase newInstance(SessionManager sessionManager) {
    return new IsUserLoggedInUseCase(sessionManager);
  }
}
