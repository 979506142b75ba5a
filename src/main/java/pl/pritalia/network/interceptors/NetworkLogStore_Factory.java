/*
 * Supplies NetworkLogStore objects, which take no dependencies, through one lazily created shared
 * factory.
 */
package pl.pritalia.network.interceptors;

import dagger.internal.Factory;

public final class NetworkLogStore_Factory implements Factory<NetworkLogStore> {
  @Override
  public NetworkLogStore get() {
    // A new store is constructed on every call. This factory never reuses one.
    return newInstance();
  }

  public static NetworkLogStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkLogStore newInstance() {
    return new NetworkLogStore();
  }

  private static final class InstanceHolder {
    private static final NetworkLogStore_Factory INSTANCE = new NetworkLogStore_Factory();
  }
}
