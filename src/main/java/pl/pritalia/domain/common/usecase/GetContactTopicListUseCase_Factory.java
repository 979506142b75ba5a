/*
 * Builds GetContactTopicListUseCase objects from one CommonDataSource provider. create stores it,
 * get resolves it, and newInstance calls the use case constructor with the result.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;

public final class GetContactTopicListUseCase_Factory implements Factory<GetContactTopicListUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetContactTopicListUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * A new use case is built on every call; this factory caches no instance.
   */
  @Override
  public GetContactTopicListUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetContactTopicListUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetContactTopicListUseCase_Factory(dataSourceProvider);
  }

  /**
   * Lets callers that already hold a data source skip the provider.
   */
  public static GetContactTopicListUseCase newInstance(CommonDataSource dataSource) {
    return new GetContactTopicListUseCase(dataSource);
  }
}
