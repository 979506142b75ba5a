/*
 * Builds LogOutUseCase for Dagger from a ProfileDataSource and a SessionManager, each held as a
 * provider. The providers are only stored at construction; get() resolves them and newInstance()
 * calls the constructor.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.datasource.util.SessionManager;

public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * Looked up on every get(), after the data source provider.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public LogOutUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LogOutUseCase get() {
    // Returns a new use case on each call.
    return newInstance(dataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LogOutUseCase_Factory(dataSourceProvider, sessionManagerProvider);
  }

  public static LogOutUseCase newInstance(ProfileDataSource dataSource,
      SessionManager sessionManager) {
    return new LogOutUseCase(dataSource, sessionManager);
  }
}
