/*
 * Supplies ProfileDataStore objects through Dagger's Factory interface from three dependencies,
 * each held behind a provider: a GetLoggedUserProfileUseCase, a ProfileDataSource and a
 * CoroutineDispatcher. get() reads the providers in that order and passes the values to
 * newInstance, which calls the constructor. create wraps the providers, while newInstance serves
 * callers that already hold the objects.
 */
package pl.pritalia.data.datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProfileDataSource;
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase;

public final class ProfileDataStore_Factory implements Factory<ProfileDataStore> {
  private final Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherIOProvider;

  public ProfileDataStore_Factory(
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.dispatcherIOProvider = dispatcherIOProvider;
  }

  @Override
  public ProfileDataStore get() {
    // Every call queries all three providers again and returns a new ProfileDataStore, so whether
    // the dispatcher or data source is shared is decided by those providers.
    return newInstance(getUserProfileUseCaseProvider.get(), dataSourceProvider.get(), dispatcherIOProvider.get());
  }

  public static ProfileDataStore_Factory create(
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherIOProvider) {
    return new ProfileDataStore_Factory(getUserProfileUseCaseProvider, dataSourceProvider, dispatcherIOProvider);
  }

  public static ProfileDataStore newInstance(GetLoggedUserProfileUseCase getUserProfileUseCase,
      ProfileDataSource dataSource, CoroutineDispatcher dispatcherIO) {
    return new ProfileDataStore(getUserProfileUseCase, dataSource, dispatcherIO);
  }
}
