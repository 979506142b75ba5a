/*
 * Supplies SendSystemRequestMessageUseCase instances, resolving their CommonDataSource through a
 * provider each time the factory's get() is invoked.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class SendSystemRequestMessageUseCase_Factory implements
    Factory<SendSystemRequestMessageUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public SendSystemRequestMessageUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SendSystemRequestMessageUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Wraps the provider without calling it; the provider is stored exactly as given.
   */
  public static SendSystemRequestMessageUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new SendSystemRequestMessageUseCase_Factory(dataSourceProvider);
  }

  public static SendSystemRequestMessageUseCase newInstance(CommonDataSource dataSource) {
    return new SendSystemRequestMessageUseCase(dataSource);
  }
}
