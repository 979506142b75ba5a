/*
 * Returns a new ProductOfferDetailsMapper from every get() call, with no dependencies involved.
 * create hands back one shared factory, stored in the nested holder class and initialised the
 * first time that class is accessed.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductOfferDetailsMapper_Factory implements Factory<ProductOfferDetailsMapper> {
  @Override
  public ProductOfferDetailsMapper get() {
    return newInstance();
  }

  public static ProductOfferDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductOfferDetailsMapper newInstance() {
    return new ProductOfferDetailsMapper();
  }

  private static final class InstanceHolder {
    private static final ProductOfferDetailsMapper_Factory INSTANCE = new ProductOfferDetailsMapper_Factory();
  }
}
