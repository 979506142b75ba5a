/*
 * Builds SaveDeliveryPointUseCase objects from a DeliveryPointDataStore supplied by a provider,
 * deferring the data store lookup until an instance is requested.
 */
package pl.pritalia.domain.usecase.inpost;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datastore.DeliveryPointDataStore;

public final class SaveDeliveryPointUseCase_Factory implements
    Factory<SaveDeliveryPointUseCase> {
  private final Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider;

  public SaveDeliveryPointUseCase_Factory(
      Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider) {
    this.deliveryPointDataStoreProvider = deliveryPointDataStoreProvider;
  }

  @Override
  public SaveDeliveryPointUseCase get() {
    return newInstance(deliveryPointDataStoreProvider.get());
  }

  public static SaveDeliveryPointUseCase_Factory create(
      Provider<DeliveryPointDataStore> deliveryPointDataStoreProvider) {
    return new SaveDeliveryPointUseCase_Factory(deliveryPointDataStoreProvider);
  }

  /**
   * Direct construction path shared with get(); callers that already hold a data store can skip
   * the provider.
   */
  public static SaveDeliveryPointUseCase newInstance(
      DeliveryPointDataStore deliveryPointDataStore) {
    return new SaveDeliveryPointUseCase(deliveryPointDataStore);
  }
}
