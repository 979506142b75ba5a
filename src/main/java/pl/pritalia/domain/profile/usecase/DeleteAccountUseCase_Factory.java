/*
 * Builds DeleteAccountUseCase for Dagger, wiring it with a ProfileDataSource and a SessionManager
 * taken from providers. The factory only stores the providers. get() resolves them in argument
 * order and passes the results to newInstance(), which calls the constructor.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.datasource.util.SessionManager;

public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * Resolved fresh on each get(), so the provider's scope decides whether every use case shares
   * one session manager.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public DeleteAccountUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    return newInstance(dataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DeleteAccountUseCase_Factory(dataSourceProvider, sessionManagerProvider);
  }

  public static DeleteAccountUseCase newInstance(ProfileDataSource dataSource,
      SessionManager sessionManager) {
    return new DeleteAccountUseCase(dataSource, sessionManager);
  }
}
