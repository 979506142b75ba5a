/*
 * Supplies GetBasketUseCase instances to Dagger by pairing a basket data source with a basket
 * mapper. Both are held as Providers and read only when get() runs, after which the static
 * newInstance calls the use case's constructor.
 */
package pl.pritalia.domain.usecase.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.BasketDataSource;
import pl.pritalia.domain.mapper.BasketMapper;

public final class GetBasketUseCase_Factory implements Factory<GetBasketUseCase> {
  private final Provider<BasketDataSource> dataSourceProvider;

  private final Provider<BasketMapper> mapperProvider;

  public GetBasketUseCase_Factory(Provider<BasketDataSource> dataSourceProvider,
      Provider<BasketMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetBasketUseCase get() {
    // The data source is requested before the mapper, and every call returns a newly constructed
    // use case.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetBasketUseCase_Factory create(Provider<BasketDataSource> dataSourceProvider,
      Provider<BasketMapper> mapperProvider) {
    return new GetBasketUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetBasketUseCase newInstance(BasketDataSource dataSource, BasketMapper mapper) {
    return new GetBasketUseCase(dataSource, mapper);
  }
}
