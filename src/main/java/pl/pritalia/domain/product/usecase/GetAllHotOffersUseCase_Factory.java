/*
 * Supplies GetAllHotOffersUseCase objects from three dependencies: a ProductDataSource, an
 * AssistantSectionsMapper (the same mapper type FetchAssistantSectionsUseCase takes) and a
 * GetPlatformAdsUseCase. get() resolves the three providers and passes the results to
 * newInstance(), which forwards them in the same order to the GetAllHotOffersUseCase constructor.
 * No instance is cached, so every get() builds a new use case.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;

public final class GetAllHotOffersUseCase_Factory implements Factory<GetAllHotOffersUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<AssistantSectionsMapper> mapperProvider;

  /**
   * This dependency is itself a use case, so this use case is built only after
   * GetPlatformAdsUseCase has been obtained from its provider.
   */
  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  public GetAllHotOffersUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
  }

  @Override
  public GetAllHotOffersUseCase get() {
    // The providers run left to right: data source, mapper, then the platform-ads use case. An
    // exception from an earlier provider means the later ones are never called.
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), getPlatformAdsUseCaseProvider.get());
  }

  public static GetAllHotOffersUseCase_Factory create(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    return new GetAllHotOffersUseCase_Factory(dataSourceProvider, mapperProvider, getPlatformAdsUseCaseProvider);
  }

  public static GetAllHotOffersUseCase newInstance(ProductDataSource dataSource,
      AssistantSectionsMapper mapper, GetPlatformAdsUseCase getPlatformAdsUseCase) {
    return new GetAllHotOffersUseCase(dataSource, mapper, getPlatformAdsUseCase);
  }
}
