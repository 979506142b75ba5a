/*
 * Builds GetDeliveryPointsByCityUseCase objects from two dependencies, an InpostDataSource and a
 * DeliveryPointMapper, each drawn from its own provider when get() runs. The two providers are
 * independent, and this factory keeps no other state.
 */
package pl.pritalia.domain.usecase.inpost;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datasource.InpostDataSource;
import pl.pritalia.domain.mapper.DeliveryPointMapper;

public final class GetDeliveryPointsByCityUseCase_Factory implements
    Factory<GetDeliveryPointsByCityUseCase> {
  private final Provider<InpostDataSource> dataSourceProvider;

  private final Provider<DeliveryPointMapper> mapperProvider;

  public GetDeliveryPointsByCityUseCase_Factory(Provider<InpostDataSource> dataSourceProvider,
      Provider<DeliveryPointMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetDeliveryPointsByCityUseCase get() {
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }

  public static GetDeliveryPointsByCityUseCase_Factory create(
      Provider<InpostDataSource> dataSourceProvider, Provider<DeliveryPointMapper> mapperProvider) {
    return new GetDeliveryPointsByCityUseCase_Factory(dataSourceProvider, mapperProvider);
  }

  public static GetDeliveryPointsByCityUseCase newInstance(InpostDataSource dataSource,
      DeliveryPointMapper mapper) {
    return new GetDeliveryPointsByCityUseCase(dataSource, mapper);
  }
}
