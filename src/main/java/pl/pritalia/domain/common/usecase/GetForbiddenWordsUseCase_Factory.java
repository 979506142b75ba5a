/*
 * Builds GetForbiddenWordsUseCase objects. get resolves the stored CommonDataSource provider, and
 * newInstance passes the result to the use case constructor.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;

public final class GetForbiddenWordsUseCase_Factory implements Factory<GetForbiddenWordsUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetForbiddenWordsUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Returns a new use case on each call; this factory caches nothing.
   */
  @Override
  public GetForbiddenWordsUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same provider.
   */
  public static GetForbiddenWordsUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetForbiddenWordsUseCase_Factory(dataSourceProvider);
  }

  public static GetForbiddenWordsUseCase newInstance(CommonDataSource dataSource) {
    return new GetForbiddenWordsUseCase(dataSource);
  }
}
