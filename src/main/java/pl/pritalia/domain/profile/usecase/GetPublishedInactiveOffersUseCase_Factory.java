/*
 * Supplies GetPublishedInactiveOffersUseCase to Dagger from providers of ProfileDataSource and
 * SimpleProductMapper. Dependencies are not looked up when the factory is made, only when get()
 * runs, which then forwards them to newInstance() for construction.
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class GetPublishedInactiveOffersUseCase_Factory implements Factory<GetPublishedInactiveOffersUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  private final Provider<SimpleProductMapper> mapperProvider;

  public GetPublishedInactiveOffersUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetPublishedInactiveOffersUseCase get() {
    // Resolves both providers anew and returns a distinct use case each time.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetPublishedInactiveOffersUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider,
      Provider<SimpleProductMapper> mapperProvider) {
    return new GetPublishedInactiveOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Can also be called directly with concrete dependencies, bypassing the providers.
   */
  public static GetPublishedInactiveOffersUseCase newInstance(ProfileDataSource dataSource,
      SimpleProductMapper mapper) {
    return new GetPublishedInactiveOffersUseCase(dataSource, mapper);
  }
}
