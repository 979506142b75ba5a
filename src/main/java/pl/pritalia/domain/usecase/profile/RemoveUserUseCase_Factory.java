/*
 * Supplies RemoveUserUseCase objects built from a single ProfileDataSource provider. get resolves
 * the stored provider on each call and hands the result to newInstance.
 */
package pl.pritalia.domain.usecase.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.ProfileDataSource;

public final class RemoveUserUseCase_Factory implements Factory<RemoveUserUseCase> {
  private final Provider<ProfileDataSource> dataSourceProvider;

  public RemoveUserUseCase_Factory(Provider<ProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RemoveUserUseCase get() {
    // Each call gives a distinct use case object.
    return newInstance(dataSourceProvider.get());
  }

  public static RemoveUserUseCase_Factory create(Provider<ProfileDataSource> dataSourceProvider) {
    return new RemoveUserUseCase_Factory(dataSourceProvider);
  }

  public static RemoveUserUseCase newInstance(ProfileDataSource dataSource) {
    return new RemoveUserUseCase(dataSource);
  }
}
