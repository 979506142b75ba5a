/*
 * Provides GetLoggedUserIdUseCase, combining a ProfileDataSource and a SessionManager taken from
 * two stored providers. get() asks the data source provider first, then the session manager
 * provider, and forwards both to newInstance(), which holds the only constructor call.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.datasource.util.SessionManager;

public final class GetLoggedUserIdUseCase_Factory implements Factory<GetLoggedUserIdUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * Held as a provider, so the session manager is looked up on each get() rather than once when
   * the factory is created.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public GetLoggedUserIdUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GetLoggedUserIdUseCase get() {
    // Nothing is kept between calls, so each call yields a separate use case object.
    return newInstance(dataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static GetLoggedUserIdUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GetLoggedUserIdUseCase_Factory(dataSourceProvider, sessionManagerProvider);
  }

  public static GetLoggedUserIdUseCase newInstance(ProfileDataSource dataSource,
      SessionManager sessionManager) {
    return new GetLoggedUserIdUseCase(dataSource, sessionManager);
  }
}
