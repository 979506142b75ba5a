/*
 * Supplies FetchShortHotOffersUseCase objects, which ProductDataStore_Factory.newInstance() takes
 * as its last argument. Each is built from a ProductDataSource and a HotOfferSectionsMapper that
 * get() resolves from the stored providers on every call. create() wraps the two providers in a
 * new factory, and newInstance() builds the use case from values already in hand.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.HotOfferSectionsMapper;

public final class FetchShortHotOffersUseCase_Factory implements Factory<FetchShortHotOffersUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<HotOfferSectionsMapper> mapperProvider;

  public FetchShortHotOffersUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<HotOfferSectionsMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FetchShortHotOffersUseCase get() {
    // The data source provider is asked before the mapper provider, and a new use case is built
    // each time.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static FetchShortHotOffersUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<HotOfferSectionsMapper> mapperProvider) {
    return new FetchShortHotOffersUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static FetchShortHotOffersUseCase newInstance(ProductDataSource dataSource,
      HotOfferSectionsMapper mapper) {
    return new FetchShortHotOffersUseCase(dataSource, mapper);
  }
}
