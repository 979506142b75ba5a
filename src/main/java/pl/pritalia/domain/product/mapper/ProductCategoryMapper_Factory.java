/*
 * Supplies ProductCategoryMapper objects with no dependencies. Each get() or newInstance() call
 * builds a new mapper, and create() always returns the single factory kept in InstanceHolder.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class ProductCategoryMapper_Factory implements Factory<ProductCategoryMapper> {
  @Override
  public ProductCategoryMapper get() {
    return newInstance();
  }

  public static ProductCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductCategoryMapper newInstance() {
    return new ProductCategoryMapper();
  }

  private static final class InstanceHolder {
    private static final ProductCategoryMapper_Factory INSTANCE = new ProductCategoryMapper_Factory();
  }
}
