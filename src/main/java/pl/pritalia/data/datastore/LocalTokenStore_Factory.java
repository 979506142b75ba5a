/*
 * Supplies dependency-free LocalTokenStore objects through Dagger's Factory interface.
 */
package pl.pritalia.data.datastore;

import dagger.internal.Factory;

public final class LocalTokenStore_Factory implements Factory<LocalTokenStore> {
  @Override
  public LocalTokenStore get() {
    return newInstance();
  }

  public static LocalTokenStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalTokenStore newInstance() {
    return new LocalTokenStore();
  }

  /**
   * This holder is loaded on first use by create, so the JVM builds the single stateless factory
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final LocalTokenStore_Factory INSTANCE = new LocalTokenStore_Factory();
  }
}
