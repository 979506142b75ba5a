/*
 * Builds GetThreadListUseCase objects: get() pulls a MessagingDataSource from the stored provider
 * and hands it to newInstance, which calls the use case constructor.
 */
package pl.pritalia.domain.usecase.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.MessagingDataSource;

public final class GetThreadListUseCase_Factory implements Factory<GetThreadListUseCase> {
  /**
   * Kept for the factory's lifetime and asked for a data source again on every get().
   */
  private final Provider<MessagingDataSource> dataSourceProvider;

  public GetThreadListUseCase_Factory(Provider<MessagingDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetThreadListUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static GetThreadListUseCase_Factory create(
      Provider<MessagingDataSource> dataSourceProvider) {
    return new GetThreadListUseCase_Factory(dataSourceProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold a data source.
   */
  public static GetThreadListUseCase newInstance(MessagingDataSource dataSource) {
    return new GetThreadListUseCase(dataSource);
  }
}
