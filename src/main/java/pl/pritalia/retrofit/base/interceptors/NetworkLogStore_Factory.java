/*
 * Builds NetworkLogStore objects with no dependencies. Every get() or newInstance() call
 * constructs a new store, and create() returns a single shared factory.
 */
package pl.pritalia.retrofit.base.interceptors;

import dagger.internal.Factory;

public final class NetworkLogStore_Factory implements Factory<NetworkLogStore> {
  @Override
  public NetworkLogStore get() {
    return newInstance();
  }

  public static NetworkLogStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkLogStore newInstance() {
    return new NetworkLogStore();
  }

  /**
   * The shared factory is created lazily and only once, the first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NetworkLogStore_Factory INSTANCE = new NetworkLogStore_Factory();
  }
}
