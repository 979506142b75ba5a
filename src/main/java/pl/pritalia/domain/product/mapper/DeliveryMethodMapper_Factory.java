/*
 * Supplies DeliveryMethodMapper objects that take no constructor arguments. Each get() call builds
 * a new mapper through newInstance(), and create() always returns the one factory held in
 * InstanceHolder.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class DeliveryMethodMapper_Factory implements Factory<DeliveryMethodMapper> {
  @Override
  public DeliveryMethodMapper get() {
    return newInstance();
  }

  public static DeliveryMethodMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryMethodMapper newInstance() {
    return new DeliveryMethodMapper();
  }

  private static final class InstanceHolder {
    private static final DeliveryMethodMapper_Factory INSTANCE = new DeliveryMethodMapper_Factory();
  }
}
