/*
 * Supplies a fresh ProductCategoryMapper for each get() call. Because nothing has to be injected,
 * create always returns the same factory object, which lives in the nested InstanceHolder and is
 * built when that class first loads.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
