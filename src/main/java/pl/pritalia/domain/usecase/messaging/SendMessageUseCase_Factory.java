/*
 * Produces SendMessageUseCase objects by resolving a MessagingDataSource from the stored provider
 * on each get() and passing it to the constructor through newInstance.
 */
package pl.pritalia.domain.usecase.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.MessagingDataSource;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<MessagingDataSource> dataSourceProvider;

  /**
   * The provider is stored as given, so a null provider surfaces only at the first get(), as a
   * NullPointerException.
   */
  public SendMessageUseCase_Factory(Provider<MessagingDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SendMessageUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SendMessageUseCase_Factory create(Provider<MessagingDataSource> dataSourceProvider) {
    return new SendMessageUseCase_Factory(dataSourceProvider);
  }

  public static SendMessageUseCase newInstance(MessagingDataSource dataSource) {
    return new SendMessageUseCase(dataSource);
  }
}
