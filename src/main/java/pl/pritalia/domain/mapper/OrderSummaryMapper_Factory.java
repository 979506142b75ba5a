/*
 * Creates a new OrderSummaryMapper each time get() runs, with no dependencies involved. create
 * returns one shared factory, kept in the nested InstanceHolder and built only when that holder is
 * first touched.
 */
package pl.pritalia.domain.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderSummaryMapper_Factory implements Factory<OrderSummaryMapper> {
  @Override
  public OrderSummaryMapper get() {
    return newInstance();
  }

  public static OrderSummaryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderSummaryMapper newInstance() {
    return new OrderSummaryMapper();
  }

  private static final class InstanceHolder {
    private static final OrderSummaryMapper_Factory INSTANCE = new OrderSummaryMapper_Factory();
  }
}
