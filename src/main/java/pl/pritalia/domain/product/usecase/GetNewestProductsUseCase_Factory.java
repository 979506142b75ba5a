/*
 * Builds GetNewestProductsUseCase objects for Dagger from three providers: a ProductDataSource, an
 * AssistantSectionsMapper and a GetPlatformAdsUseCase. The third dependency is itself a use case
 * that GetPlatformAdsUseCase_Factory can supply, so this factory can be chained onto that one.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;

public final class GetNewestProductsUseCase_Factory implements Factory<GetNewestProductsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<AssistantSectionsMapper> mapperProvider;

  /**
   * Resolved only inside get, so a GetPlatformAdsUseCase is obtained each time a newest-products
   * use case is built, not when this factory is created.
   */
  private final Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider;

  public GetNewestProductsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.getPlatformAdsUseCaseProvider = getPlatformAdsUseCaseProvider;
  }

  @Override
  public GetNewestProductsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get(), getPlatformAdsUseCaseProvider.get());
  }

  public static GetNewestProductsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<AssistantSectionsMapper> mapperProvider,
      Provider<GetPlatformAdsUseCase> getPlatformAdsUseCaseProvider) {
    return new GetNewestProductsUseCase_Factory(dataSourceProvider, mapperProvider, getPlatformAdsUseCaseProvider);
  }

  /**
   * The argument order matches the constructor. The mapper and the ads use case have different
   * types, so swapping them would not compile.
   */
  public static GetNewestProductsUseCase newInstance(ProductDataSource dataSource,
      AssistantSectionsMapper mapper, GetPlatformAdsUseCase getPlatformAdsUseCase) {
    return new GetNewestProductsUseCase(dataSource, mapper, getPlatformAdsUseCase);
  }
}
