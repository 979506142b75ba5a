/*
 * Creates GetLocationBySearchTermUseCase objects through Dagger's Factory interface, resolving the
 * CommonDataSource dependency from a provider each time one is requested.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetLocationBySearchTermUseCase_Factory implements
    Factory<GetLocationBySearchTermUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetLocationBySearchTermUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetLocationBySearchTermUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Only wraps the provider and resolves no dependency here, so a provider that fails surfaces its
   * error on the first get() rather than at creation.
   */
  public static GetLocationBySearchTermUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetLocationBySearchTermUseCase_Factory(dataSourceProvider);
  }

  public static GetLocationBySearchTermUseCase newInstance(CommonDataSource dataSource) {
    return new GetLocationBySearchTermUseCase(dataSource);
  }
}
