/*
 * Supplies GetDeliveryMethodsUseCase objects to Dagger, pairing a ProductDataSource with a
 * DeliveryMethodMapper taken from providers. create is the static entry point that stores the
 * providers, and get turns them into a use case on demand.
 */
package pl.pritalia.domain.product.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.product.ProductDataSource;
import pl.pritalia.domain.product.mapper.DeliveryMethodMapper;

public final class GetDeliveryMethodsUseCase_Factory implements Factory<GetDeliveryMethodsUseCase> {
  private final Provider<ProductDataSource> dataSourceProvider;

  private final Provider<DeliveryMethodMapper> mapperProvider;

  public GetDeliveryMethodsUseCase_Factory(Provider<ProductDataSource> dataSourceProvider,
      Provider<DeliveryMethodMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves the data source first, then the mapper. If either provider throws, construction stops
   * and no use case is returned.
   */
  @Override
  public GetDeliveryMethodsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetDeliveryMethodsUseCase_Factory create(
      Provider<ProductDataSource> dataSourceProvider,
      Provider<DeliveryMethodMapper> mapperProvider) {
    return new GetDeliveryMethodsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetDeliveryMethodsUseCase newInstance(ProductDataSource dataSource,
      DeliveryMethodMapper mapper) {
    return new GetDeliveryMethodsUseCase(dataSource, mapper);
  }
}
