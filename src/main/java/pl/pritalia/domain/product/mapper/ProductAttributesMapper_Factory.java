/*
 * Supplies ProductAttributesMapper objects that take no constructor arguments. get() and
 * newInstance() build a new mapper on each call, and create() returns one shared factory instead
 * of allocating a new one.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class ProductAttributesMapper_Factory implements Factory<ProductAttributesMapper> {
  @Override
  public ProductAttributesMapper get() {
    return newInstance();
  }

  public static ProductAttributesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductAttributesMapper newInstance() {
    return new ProductAttributesMapper();
  }

  private static final class InstanceHolder {
    private static final ProductAttributesMapper_Factory INSTANCE = new ProductAttributesMapper_Factory();
  }
}
