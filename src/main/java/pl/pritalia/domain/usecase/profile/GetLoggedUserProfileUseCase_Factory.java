/*
 * Builds GetLoggedUserProfileUseCase objects from three providers: a profile data source, a
 * profile mapper and a coroutine dispatcher. The constructor or create keeps the providers in
 * final fields. Each get call resolves all three and passes them to newInstance, which is the only
 * place the use case constructor is called. Callers holding the three objects can use newInstance
 * directly.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProfileDataSource;
import pl.pritalia.domain.mapper.ProfileMapper;

public final class GetLoggedUserProfileUseCase_Factory implements Factory<GetLoggedUserProfileUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<ProfileMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetLoggedUserProfileUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<ProfileMapper> mapperProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetLoggedUserProfileUseCase get() {
    // Providers are queried left to right: data source, then mapper, then dispatcher. A new use
    // case is built on every call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static GetLoggedUserProfileUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider, Provider<ProfileMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetLoggedUserProfileUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Arguments must stay in the same order as the use case constructor.
   */
  public static GetLoggedUserProfileUseCase newInstance(ProfileDataSource dataSource,
      ProfileMapper mapper, CoroutineDispatcher dispatcher) {
    return new GetLoggedUserProfileUseCase(dataSource, mapper, dispatcher);
  }
}
