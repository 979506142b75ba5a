/*
 * Gives Dagger a new ProductOfferMapper per get() call. The mapper needs no inputs, so create
 * always returns the one factory instance held by InstanceHolder, which is built on first access.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductOfferMapper_Factory implements Factory<ProductOfferMapper> {
  @Override
  public ProductOfferMapper get() {
    return newInstance();
  }

  public static ProductOfferMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductOfferMapper newInstance() {
    return new ProductOfferMapper();
  }

  private static final class InstanceHolder {
    private static final ProductOfferMapper_Factory INSTANCE = new ProductOfferMapper_Factory();
  }
}
