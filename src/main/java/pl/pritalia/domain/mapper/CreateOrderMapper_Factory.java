/*
 * Produces a new CreateOrderMapper on every get() call. Since the mapper has no dependencies,
 * create returns one factory object, stored in InstanceHolder and built when that class is first
 * used.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateOrderMapper_Factory implements Factory<CreateOrderMapper> {
  @Override
  public CreateOrderMapper get() {
    return newInstance();
  }

  public static CreateOrderMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateOrderMapper newInstance() {
    return new CreateOrderMapper();
  }

  private static final class InstanceHolder {
    private static final CreateOrderMapper_Factory INSTANCE = new CreateOrderMapper_Factory();
  }
}
