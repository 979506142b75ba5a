/*
 * Lets Dagger build SimpleProductMapper, which has no dependencies. create() returns the one
 * factory held in InstanceHolder, built on first use, and every get() makes a new mapper.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

public final class SimpleProductMapper_Factory implements Factory<SimpleProductMapper> {
  @Override
  public SimpleProductMapper get() {
    return newInstance();
  }

  public static SimpleProductMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleProductMapper newInstance() {
    return new SimpleProductMapper();
  }

  private static final class InstanceHolder {
    private static final SimpleProductMapper_Factory INSTANCE = new SimpleProductMapper_Factory();
  }
}
