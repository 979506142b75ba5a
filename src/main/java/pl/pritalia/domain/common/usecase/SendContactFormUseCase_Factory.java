/*
 * Builds SendContactFormUseCase objects from one CommonDataSource provider. create stores it, get
 * resolves it on each call, and newInstance passes the result to the use case constructor.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;

public final class SendContactFormUseCase_Factory implements Factory<SendContactFormUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public SendContactFormUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Every call returns a new use case rather than a cached one.
   */
  @Override
  public SendContactFormUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SendContactFormUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new SendContactFormUseCase_Factory(dataSourceProvider);
  }

  public static SendContactFormUseCase newInstance(CommonDataSource dataSource) {
    return new SendContactFormUseCase(dataSource);
  }
}
