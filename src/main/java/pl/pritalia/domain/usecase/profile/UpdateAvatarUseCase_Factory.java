/*
 * Supplies UpdateAvatarUseCase objects that need only a ProfileDataSource. The provider is kept in
 * a final field. It is resolved on every get call and passed to newInstance.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProfileDataSource;

public final class UpdateAvatarUseCase_Factory implements Factory<UpdateAvatarUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  public UpdateAvatarUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UpdateAvatarUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static UpdateAvatarUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider) {
    return new UpdateAvatarUseCase_Factory(dataSourceProvider);
  }

  /**
   * Lets a caller build the use case directly from an existing data source, without a provider.
   */
  public static UpdateAvatarUseCase newInstance(ProfileDataSource dataSource) {
    return new UpdateAvatarUseCase(dataSource);
  }
}
