/*
 * Builds GetOffersForAssistantUseCase objects for Dagger from a ProductDataSource, an
 * AssistantSectionsMapper and a GetPlatformAdsUseCase, each held behind a provider. The newest
 * products and published products factories take the same three dependency types, yet each factory
 * yields only its own use case type.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;

public final class GetOffersForAssistantUseCase_Factory implements Factory<GetOffersForAssistantUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<AssistantSectionsMapper> mapperProvider;

  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  public GetOffersForAssistantUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
  }

  /**
   * Resolves the three providers left to right and hands the results to newInstance. If the ads
   * provider is GetPlatformAdsUseCase_Factory itself, a fresh ads use case is constructed on every
   * call here.
   */
  @Override
  public GetOffersForAssistantUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), getPlatformAdsUseCaseProvider.get());
  }

  public static GetOffersForAssistantUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    return new GetOffersForAssistantUseCase_Factory(dataSourceProvider, mapperProvider, getPlatformAdsUseCaseProvider);
  }

  public static GetOffersForAssistantUseCase newInstance(ProductDataSource dataSource,
      AssistantSectionsMapper mapper, GetPlatformAdsUseCase getPlatformAdsUseCase) {
    return new GetOffersForAssistantUseCase(dataSource, mapper, getPlatformAdsUseCase);
  }
}
