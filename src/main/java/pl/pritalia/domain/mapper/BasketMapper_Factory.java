/*
 * Gives Dagger a new BasketMapper on each get() call. The mapper needs no inputs, so create always
 * returns the same factory, held in the nested InstanceHolder class.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BasketMapper_Factory implements Factory<BasketMapper> {
  @Override
  public BasketMapper get() {
    return newInstance();
  }

  public static BasketMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BasketMapper newInstance() {
    return new BasketMapper();
  }

  private static final class InstanceHolder {
    private static final BasketMapper_Factory INSTANCE = new BasketMapper_Factory();
  }
}
