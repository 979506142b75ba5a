/*
 * Supplies GetProfileDetailsUseCase to Dagger using a ProfileDataSource and a ProfileMapper
 * obtained through stored providers. Only get() touches the providers; it resolves them left to
 * right and leaves construction to newInstance().
 */
package pl.pritalia.domain.profile.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.domain.profile.mapper.ProfileMapper;

public final class GetProfileDetailsUseCase_Factory implements Factory<GetProfileDetailsUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * Mapper provider, resolved on each get() call after the data source.
   */
  private final Provider<ProfileMapper> mapperProvider;

  public GetProfileDetailsUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider,
      Provider<ProfileMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProfileDetailsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetProfileDetailsUseCase_Factory create(
      Provider<ProfileDataSource> dataSourceProvider, Provider<ProfileMapper> mapperProvider) {
    return new GetProfileDetailsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  /**
   * Static constructor wrapper that works without providers when both dependencies are already at
   * hand.
   */
  public static GetProfileDetailsUseCase newInstance(ProfileDataSource dataSource,
      ProfileMapper mapper) {
    return new GetProfileDetailsUseCase(dataSource, mapper);
  }
}
