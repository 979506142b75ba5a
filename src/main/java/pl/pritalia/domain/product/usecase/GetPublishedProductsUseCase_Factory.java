/*
 * Builds GetPublishedProductsUseCase objects for Dagger from providers of a ProductDataSource, an
 * AssistantSectionsMapper and a GetPlatformAdsUseCase. The newest products and offers for
 * assistant factories take the same mapper and ads use case types, so one binding of each can feed
 * all three.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;

public final class GetPublishedProductsUseCase_Factory implements Factory<GetPublishedProductsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<AssistantSectionsMapper> mapperProvider;

  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  public GetPublishedProductsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
  }

  /**
   * Resolves the data source, then the mapper, then the ads use case. If the ads provider builds
   * through GetPlatformAdsUseCase_Factory, that factory's own data source and mapper are resolved
   * at this point too.
   */
  @Override
  public GetPublishedProductsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), getPlatformAdsUseCaseProvider.get());
  }

  public static GetPublishedProductsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    return new GetPublishedProductsUseCase_Factory(dataSourceProvider, mapperProvider, getPlatformAdsUseCaseProvider);
  }

  public static GetPublishedProductsUseCase newInstance(ProductDataSource dataSource,
      AssistantSectionsMapper mapper, GetPlatformAdsUseCase getPlatformAdsUseCase) {
    return new GetPublishedProductsUseCase(dataSource, mapper, getPlatformAdsUseCase);
  }
}
