/*
 * Builds GetFaqUseCase objects for Dagger by pulling a CommonDataSource from a provider on each
 * request and passing it to the use case constructor.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetFaqUseCase_Factory implements Factory<GetFaqUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetFaqUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetFaqUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetFaqUseCase_Factory create(Provider<CommonDataSource> dataSourceProvider) {
    return new GetFaqUseCase_Factory(dataSourceProvider);
  }

  public static GetFaqUseCase newInstance(CommonDataSource dataSource) {
    return new GetFaqUseCase(dataSource);
  }
}
