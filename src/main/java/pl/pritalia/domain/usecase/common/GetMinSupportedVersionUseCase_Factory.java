/*
 * Produces GetMinSupportedVersionUseCase instances by asking a CommonDataSource provider for its
 * value and feeding it to the use case constructor through newInstance.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetMinSupportedVersionUseCase_Factory implements
    Factory<GetMinSupportedVersionUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetMinSupportedVersionUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetMinSupportedVersionUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetMinSupportedVersionUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetMinSupportedVersionUseCase_Factory(dataSourceProvider);
  }

  /**
   * Skips the provider entirely, so code that already holds a CommonDataSource can build the use
   * case the same way get() does.
   */
  public static GetMinSupportedVersionUseCase newInstance(CommonDataSource dataSource) {
    return new GetMinSupportedVersionUseCase(dataSource);
  }
}
