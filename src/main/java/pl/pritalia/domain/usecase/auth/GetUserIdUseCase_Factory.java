/*
 * Creates GetUserIdUseCase objects for Dagger from a single SessionManager, which is held behind a
 * Provider and fetched only when get() runs.
 */
package pl.pritalia.domain.usecase.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.util.SessionManager;

public final class GetUserIdUseCase_Factory implements Factory<GetUserIdUseCase> {
  private final Provider<SessionManager> sessionManagerProvider;

  public GetUserIdUseCase_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GetUserIdUseCase get() {
    // Every call reads the provider again and wraps its result in a new use case through
    // newInstance.
    return newInstance(sessionManagerProvider.get());
  }

  public static GetUserIdUseCase_Factory create(Provider<SessionManager> sessionManagerProvider) {
    return new GetUserIdUseCase_Factory(sessionManagerProvider);
  }

  public static GetUserIdUseCase newInstance(SessionManager sessionManager) {
    return new GetUserIdUseCase(sessionManager);
  }
}
