/*
 * Hands GetStaticPageUseCase objects to Dagger, each built from the CommonDataSource the provider
 * returns when get() runs.
 */
package pl.pritalia.domain.usecase.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.CommonDataSource;

public final class GetStaticPageUseCase_Factory implements Factory<GetStaticPageUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  public GetStaticPageUseCase_Factory(Provider<CommonDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetStaticPageUseCase get() {
    // The provider is consulted on every call rather than cached in this factory, so each new use
    // case receives whatever the provider returns at that moment.
    return newInstance(dataSourceProvider.get());
  }

  public static GetStaticPageUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider) {
    return new GetStaticPageUseCase_Factory(dataSourceProvider);
  }

  public static GetStaticPageUseCase newInstance(CommonDataSource dataSource) {
    return new GetStaticPageUseCase(dataSource);
  }
}
