/*
 * Builds GetOldProductDetails objects for Dagger by combining a ProductDataSource, a
 * GetLoggedUserIdUseCase from the profile domain and a SessionManager from the data source
 * utilities. Unlike the other factories in this package, its target class name has no UseCase
 * suffix, and the factory name follows it.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase;

public final class GetOldProductDetails_Factory implements Factory<GetOldProductDetails> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GetOldProductDetails_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.getLoggedUserIdUseCaseProvider = getLoggedUserIdUseCaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call resolves the three providers in order and builds a new GetOldProductDetails. The
   * logged-user-id use case and the session manager are passed along as objects and never read
   * here, so no user state is captured when the object is constructed.
   */
  @Override
  public GetOldProductDetails get() {
    return newInstance(dataSourceProvider.get(), getLoggedUserIdUseCaseProvider.get(), sessionManagerProvider.get());
  }

  public static GetOldProductDetails_Factory create(Provider<ProductDataSource> dataSourceProvider,
      Provider<GetLoggedUserIdUseCase> getLoggedUserIdUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GetOldProductDetails_Factory(dataSourceProvider, getLoggedUserIdUseCaseProvider, sessionManagerProvider);
  }

  public static GetOldProductDetails newInstance(ProductDataSource dataSource,
      GetLoggedUserIdUseCase getLoggedUserIdUseCase, SessionManager sessionManager) {
    return new GetOldProductDetails(dataSource, getLoggedUserIdUseCase, sessionManager);
  }
}
