/*
 * Supplies PlatformAdMapper objects, which have no dependencies. Each get() returns a new mapper,
 * and create() always hands out the same stateless factory.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class PlatformAdMapper_Factory implements Factory<PlatformAdMapper> {
  @Override
  public PlatformAdMapper get() {
    return newInstance();
  }

  public static PlatformAdMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlatformAdMapper newInstance() {
    return new PlatformAdMapper();
  }

  private static final class InstanceHolder {
    private static final PlatformAdMapper_Factory INSTANCE = new PlatformAdMapper_Factory();
  }
}
