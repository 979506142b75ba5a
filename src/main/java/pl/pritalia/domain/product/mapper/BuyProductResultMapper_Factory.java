/*
 * Supplies BuyProductResultMapper objects that take no constructor arguments. get() and
 * newInstance() both build a new mapper on each call, while create() returns one shared factory.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

public final class BuyProductResultMapper_Factory implements Factory<BuyProductResultMapper> {
  @Override
  public BuyProductResultMapper get() {
    return newInstance();
  }

  public static BuyProductResultMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuyProductResultMapper newInstance() {
    return new BuyProductResultMapper();
  }

  /**
   * The JVM initializes this nested class the first time create() reads INSTANCE, so the factory
   * is built once and lazily.
   */
  private static final class InstanceHolder {
    private static final BuyProductResultMapper_Factory INSTANCE = new BuyProductResultMapper_Factory();
  }
}
