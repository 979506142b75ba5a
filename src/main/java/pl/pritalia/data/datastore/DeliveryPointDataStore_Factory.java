/*
 * Supplies DeliveryPointDataStore objects through Dagger's Factory interface, giving each new
 * store the Android Context read from the stored provider.
 */
package pl.pritalia.data.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryPointDataStore_Factory implements Factory<DeliveryPointDataStore> {
  private final Provider<Context> contextProvider;

  public DeliveryPointDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryPointDataStore get() {
    // Which Context arrives depends on the provider passed in at creation, and the factory reads
    // it again on each call.
    return newInstance(contextProvider.get());
  }

  public static DeliveryPointDataStore_Factory create(Provider<Context> contextProvider) {
    return new DeliveryPointDataStore_Factory(contextProvider);
  }

  public static DeliveryPointDataStore newInstance(Context context) {
    return new DeliveryPointDataStore(context);
  }
}
