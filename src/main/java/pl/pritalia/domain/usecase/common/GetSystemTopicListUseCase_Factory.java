/*
 * Builds GetSystemTopicListUseCase objects for Dagger from a CommonDataSource obtained lazily
 * through the stored provider.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetSystemTopicListUseCase_Factory implements
    Factory<GetSystemTopicListUseCase> {
  /**
   * A provider is held instead of a data source, so resolving the dependency waits until get() and
   * is repeated on each call.
   */
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetSystemTopicListUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetSystemTopicListUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetSystemTopicListUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetSystemTopicListUseCase_Factory(dataSourceProvider);
  }

  /**
   * Same construction that get() uses, minus the provider lookup.
   */
  public static GetSystemTopicListUseCase newInstance(CommonDataSource dataSource) {
    return new GetSystemTopicListUseCase(dataSource);
  }
}
