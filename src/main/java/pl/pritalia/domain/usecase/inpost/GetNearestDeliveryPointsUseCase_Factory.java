/*
 * Supplies GetNearestDeliveryPointsUseCase instances built from an InpostDataSource and a
 * DeliveryPointMapper, both resolved lazily from providers when get() runs. The factory holds only
 * the two providers and never caches what they return.
 */
package pl.pritalia.domain.usecase.inpost;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.InpostDataSource;
import pl.pritalia.domain.mapper.DeliveryPointMapper;

public final class GetNearestDeliveryPointsUseCase_Factory implements
    Factory<GetNearestDeliveryPointsUseCase> {
  private final Provider<InpostDataSource> dataSourceProvider;

  private final Provider<DeliveryPointMapper> mapperProvider;

  public GetNearestDeliveryPointsUseCase_Factory(Provider<InpostDataSource> dataSourceProvider,
      Provider<DeliveryPointMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetNearestDeliveryPointsUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetNearestDeliveryPointsUseCase_Factory create(
      Provider<InpostDataSource> dataSourceProvider, Provider<DeliveryPointMapper> mapperProvider) {
    return new GetNearestDeliveryPointsUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetNearestDeliveryPointsUseCase newInstance(InpostDataSource dataSource,
      DeliveryPointMapper mapper) {
    return new GetNearestDeliveryPointsUseCase(dataSource, mapper);
  }
}
