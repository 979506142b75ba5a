/*
 * Creates a fresh PromotionOptionsMapper whenever get() is called. With no dependencies to inject,
 * create returns a single shared factory, kept in the nested InstanceHolder class and set up the
 * first time that class loads.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PromotionOptionsMapper_Factory implements Factory<PromotionOptionsMapper> {
  @Override
  public PromotionOptionsMapper get() {
    return newInstance();
  }

  public static PromotionOptionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromotionOptionsMapper newInstance() {
    return new PromotionOptionsMapper();
  }

  private static final class InstanceHolder {
    private static final PromotionOptionsMapper_Factory INSTANCE = new PromotionOptionsMapper_Factory();
  }
}
