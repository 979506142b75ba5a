/*
 * Lets Dagger build ProductCompatibilityMapper through its no-argument constructor. One shared
 * factory hands out a new mapper on each get() call.
 */
package pl.pritalia.activity_fragment.product.mapper;

import dagger.internal.Factory;

public final class ProductCompatibilityMapper_Factory implements Factory<ProductCompatibilityMapper> {
  @Override
  public ProductCompatibilityMapper get() {
    return newInstance();
  }

  public static ProductCompatibilityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductCompatibilityMapper newInstance() {
    return new ProductCompatibilityMapper();
  }

  /**
   * Initialised lazily the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final ProductCompatibilityMapper_Factory INSTANCE = new ProductCompatibilityMapper_Factory();
  }
}
