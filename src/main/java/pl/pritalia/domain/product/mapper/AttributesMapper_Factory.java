/*
 * Supplies AttributesMapper objects, which need no dependencies. get() returns a fresh mapper on
 * each call, and create() always hands out the same stateless factory.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class AttributesMapper_Factory implements Factory<AttributesMapper> {
  @Override
  public AttributesMapper get() {
    return newInstance();
  }

  public static AttributesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttributesMapper newInstance() {
    return new AttributesMapper();
  }

  private static final class InstanceHolder {
    private static final AttributesMapper_Factory INSTANCE = new AttributesMapper_Factory();
  }
}
