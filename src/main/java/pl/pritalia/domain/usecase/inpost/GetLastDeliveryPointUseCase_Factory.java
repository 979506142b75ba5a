/*
 * Creates GetLastDeliveryPointUseCase objects whose only dependency is a DeliveryPointDataStore,
 * obtained from a provider each time the factory is asked for an instance.
 */
package pl.pritalia.domain.usecase.inpost;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datastore.DeliveryPointDataStore;

public final class GetLastDeliveryPointUseCase_Factory implements
    Factory<GetLastDeliveryPointUseCase> {
  private final Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider;

  public GetLastDeliveryPointUseCase_Factory(
      Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider) {
    this.deliveryPointDataStoreProvider = deliveryPointDataStoreProvider;
  }

  @Override
  public GetLastDeliveryPointUseCase get() {
    return newInstance(deliveryPointDataStoreProvider.get());
  }

  public static GetLastDeliveryPointUseCase_Factory create(
      Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider) {
    return new GetLastDeliveryPointUseCase_Factory(deliveryPointDataStoreProvider);
  }

  /**
   * Lets callers outside Dagger build the use case by passing a data store directly.
   */
  public static GetLastDeliveryPointUseCase newInstance(
      DeliveryPointDataStore deliveryPointDataStore) {
    return new GetLastDeliveryPointUseCase(deliveryPointDataStore);
  }
}
