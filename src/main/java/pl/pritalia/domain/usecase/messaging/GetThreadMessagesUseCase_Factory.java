/*
 * Supplies GetThreadMessagesUseCase objects: get() resolves the MessagingDataSource provider and
 * passes the result to newInstance, which runs the constructor.
 */
package pl.pritalia.domain.usecase.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.MessagingDataSource;

public final class GetThreadMessagesUseCase_Factory implements Factory<GetThreadMessagesUseCase> {
  private final Provider<MessagingDataSource> dataSourceProvider;

  public GetThreadMessagesUseCase_Factory(Provider<MessagingDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetThreadMessagesUseCase get() {
    // Each call builds a new use case object; whether the data source is shared between them
    // depends on what the provider returns.
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Static equivalent of the constructor that resolves nothing until get() runs.
   */
  public static GetThreadMessagesUseCase_Factory create(
      Provider<MessagingDataSource> dataSourceProvider) {
    return new GetThreadMessagesUseCase_Factory(dataSourceProvider);
  }

  public static GetThreadMessagesUseCase newInstance(MessagingDataSource dataSource) {
    return new GetThreadMessagesUseCase(dataSource);
  }
}
