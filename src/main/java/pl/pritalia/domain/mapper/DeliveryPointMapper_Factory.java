/*
 * Supplies Dagger with a new DeliveryPointMapper per get() call. No dependencies are needed, so
 * create always returns the single factory held in the nested class, which is initialised on first
 * access.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeliveryPointMapper_Factory implements Factory<DeliveryPointMapper> {
  @Override
  public DeliveryPointMapper get() {
    return newInstance();
  }

  public static DeliveryPointMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryPointMapper newInstance() {
    return new DeliveryPointMapper();
  }

  private static final class InstanceHolder {
    private static final DeliveryPointMapper_Factory INSTANCE = new DeliveryPointMapper_Factory();
  }
}
