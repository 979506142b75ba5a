/*
 * Builds GetUserProfileUseCase objects from a profile data source provider, a profile mapper
 * provider and a coroutine dispatcher provider. The providers are stored once. get resolves all
 * three on each call and forwards them to newInstance, which constructs the use case.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import pl.pritalia.data.datasource.ProfileDataSource;
import pl.pritalia.domain.mapper.ProfileMapper;

public final class GetUserProfileUseCase_Factory implements Factory<GetUserProfileUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<ProfileMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetUserProfileUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<ProfileMapper> mapperProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    // None of the three providers is resolved before this point. A null provider surfaces here as
    // a NullPointerException.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get is called.
   */
  public static GetUserProfileUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider,
      Provider<ProfileMapper> mapperProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetUserProfileUseCase_Factory(dataSourceProvider, mapperProvider, dispatcherProvider);
  }

  public static GetUserProfileUseCase newInstance(ProfileDataSource dataSource,
      ProfileMapper mapper, CoroutineDispatcher dispatcher) {
    return new GetUserProfileUseCase(dataSource, mapper, dispatcher);
  }
}
