/*
 * Supplies UpdateProfileUseCase objects from one ProfileDataSource provider. get resolves the
 * provider each time it is called and builds a new use case through newInstance.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProfileDataSource;

public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  /**
   * The provider is stored without a null check. A null one fails only when get runs.
   */
  public UpdateProfileUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static UpdateProfileUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider) {
    return new UpdateProfileUseCase_Factory(dataSourceProvider);
  }

  public static UpdateProfileUseCase newInstance(ProfileDataSource dataSource) {
    return new UpdateProfileUseCase(dataSource);
  }
}
