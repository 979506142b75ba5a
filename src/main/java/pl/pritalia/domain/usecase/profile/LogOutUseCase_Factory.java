/*
 * Supplies LogOutUseCase objects that need both a profile data source and a SessionManager. Two
 * providers are stored at construction. Each get call resolves both and passes them to
 * newInstance, which is the only place the use case constructor is called.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProfileDataSource;
import pl.pritalia.datasource.util.SessionManager;

public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LogOutUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LogOutUseCase get() {
    // The data source provider is asked before the session manager provider. A new use case is
    // built on every call.
    return newInstance(dataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LogOutUseCase_Factory(dataSourceProvider, sessionManagerProvider);
  }

  /**
   * Parameter order matches the use case constructor: data source first, session manager second.
   */
  public static LogOutUseCase newInstance(ProfileDataSource dataSource,
      SessionManager sessionManager) {
    return new LogOutUseCase(dataSource, sessionManager);
  }
}
