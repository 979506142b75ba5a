/*
 * Builds a new PayOrderMapper on each get() call. The mapper has no dependencies, so create
 * returns a single factory instance, held in the nested holder class and set up on first use.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PayOrderMapper_Factory implements Factory<PayOrderMapper> {
  @Override
  public PayOrderMapper get() {
    return newInstance();
  }

  public static PayOrderMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PayOrderMapper newInstance() {
    return new PayOrderMapper();
  }

  private static final class InstanceHolder {
    private static final PayOrderMapper_Factory INSTANCE = new PayOrderMapper_Factory();
  }
}
