/*
 * Supplies ProductSummaryMapper objects with no dependencies. get() delegates to newInstance(),
 * which builds a new mapper each time, and create() reuses one factory because the factory keeps
 * no state.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class ProductSummaryMapper_Factory implements Factory<ProductSummaryMapper> {
  @Override
  public ProductSummaryMapper get() {
    return newInstance();
  }

  public static ProductSummaryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductSummaryMapper newInstance() {
    return new ProductSummaryMapper();
  }

  private static final class InstanceHolder {
    private static final ProductSummaryMapper_Factory INSTANCE = new ProductSummaryMapper_Factory();
  }
}
