/*
 * Builds ChangePasswordUseCase objects for dependency injection. create wraps a CommonDataSource
 * provider in a factory, and each get asks that provider for a data source and hands it to
 * newInstance, which calls the use case constructor directly.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public ChangePasswordUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Returns a new use case on every call; whether the data source is shared depends on what the
   * provider hands out.
   */
  @Override
  public ChangePasswordUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new ChangePasswordUseCase_Factory(dataSourceProvider);
  }

  public static ChangePasswordUseCase newInstance(CommonDataSource dataSource) {
    return new ChangePasswordUseCase(dataSource);
  }
}
