/*
 * Supplies GetForbiddenWordsUseCase instances to Dagger: the stored provider yields a
 * CommonDataSource when get() runs, and newInstance hands it to the constructor.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetForbiddenWordsUseCase_Factory implements Factory<GetForbiddenWordsUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetForbiddenWordsUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetForbiddenWordsUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetForbiddenWordsUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetForbiddenWordsUseCase_Factory(dataSourceProvider);
  }

  public static GetForbiddenWordsUseCase newInstance(CommonDataSource dataSource) {
    return new GetForbiddenWordsUseCase(dataSource);
  }
}
