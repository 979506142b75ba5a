/*
 * Builds GetPlatformAdsUseCase objects for Dagger from a ProductDataSource provider and a
 * PlatformAdMapper provider. The newest products, offers for assistant and published products
 * factories each take a provider of this use case, so this factory can sit underneath all three.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.PlatformAdMapper;

public final class GetPlatformAdsUseCase_Factory implements Factory<GetPlatformAdsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<PlatformAdMapper> mapperProvider;

  public GetPlatformAdsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<PlatformAdMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Returns a new use case on every call, so if each of those three dependents is handed this
   * factory directly, each one gets its own ads use case.
   */
  @Override
  public GetPlatformAdsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetPlatformAdsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider, Provider<PlatformAdMapper> mapperProvider) {
    return new GetPlatformAdsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetPlatformAdsUseCase newInstance(ProductDataSource dataSource,
      PlatformAdMapper mapper) {
    return new GetPlatformAdsUseCase(dataSource, mapper);
  }
}
