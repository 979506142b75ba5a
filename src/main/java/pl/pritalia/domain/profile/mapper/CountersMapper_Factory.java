/*
 * Hands out new CountersMapper objects through a single dependency-free factory that every
 * create() caller shares.
 */
package pl.pritalia.domain.profile.mapper;

import dagger.internal.Factory;

public final class CountersMapper_Factory implements Factory<CountersMapper> {
  @Override
  public CountersMapper get() {
    return newInstance();
  }

  public static CountersMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountersMapper newInstance() {
    return new CountersMapper();
  }

  /**
   * Creates that factory lazily, the first time create() touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CountersMapper_Factory INSTANCE = new CountersMapper_Factory();
  }
}
